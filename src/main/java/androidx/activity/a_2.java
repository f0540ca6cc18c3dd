/*
 * Static string joiners: k returns prefix followed by value; r appends value then end to the
 * caller's builder and returns the builder's whole text.
 */
package androidx.activity;

/** Shrinker-outlined string concatenations. */
public final class a_2 {
    private a_2() {
    }

    public static String k(String prefix, String value) {
        return prefix + value;
    }

    public static String r(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
