package u6;

/**
 * Every concrete subclass must supply all three abstract methods: a, b and c.
 */
public abstract class k0 {

    public abstract long a();

    public abstract b0 b();

    public abstract void c(j7.l out);
}
