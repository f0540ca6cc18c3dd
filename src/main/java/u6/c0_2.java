package u6;

public final class c0_2 {
    public final v a;
    public final k0 b;

    /**
     * Stores both arguments exactly as given, with no null checks.
     */
    public c0_2(final v a, final k0 b) {
        this.a = a;
        this.b = b;
    }
}
