/*
 * Optional that always holds a value. Equality and hash go through the held reference, so those
 * two methods need it to be non-null.
 */
package app.function;

public final class Present<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;
    public final T reference;

    public Present(T data) {
        super();
        reference = data;
    }

    @Override
    public final T get() {
        return reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // The call on reference throws NullPointerException if it is null.
        return obj instanceof Present && reference.equals(((Present) obj).reference);
    }

    @Override
    public final int hashCode() {
        int hash1 = reference.hashCode();
        int hash2 = 0;

        // A fixed offset is added to the reference's hash, so a Present never hashes the same as
        // the value it holds.
        hash2 += 1502476572;
        return hash2 + hash1;
    }

    @Override
    public final String toString() {
        String str = String.valueOf(reference);
        // Capacity 13 covers "Optional.of(" plus the closing ")".
        StringBuilder sb = new StringBuilder(str.length() + 13);
        sb.append("Optional.of(");
        return sb.append(str).append(")").toString();
    }

}
