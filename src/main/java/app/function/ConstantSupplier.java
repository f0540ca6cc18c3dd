/*
 * Supplier that always returns the value given at construction. Equality, hash and text all derive
 * from that one reference, and null is allowed.
 */
package app.function;

import java.io.Serializable;
import java.util.Arrays;

import com.google.common.base.Objects;
import com.google.common.base.Supplier;

public final class ConstantSupplier<T> implements Supplier<T>, Serializable {

    private static final long serialVersionUID = 0L;
    public final T reference;

    public ConstantSupplier(T t) {
        reference = t;
    }

    @Override
    public final boolean equals(Object obj) {
        // The comparison is null-safe, so two suppliers that both hold null are equal.
        return  obj instanceof ConstantSupplier && Objects.equal(reference, ((ConstantSupplier<?>) obj).reference);
    }

    @Override
    public final T get() {
        return reference;
    }

    @Override
    public final int hashCode() {
        // A one-element array hashes to 31 plus the reference's hash, or to 31 when the reference
        // is null.
        return Arrays.hashCode(new Object[]{reference});
    }

    @Override
    public final String toString() {
        String reference = String.valueOf(this.reference);
        // Capacity 22 covers the prefix "Suppliers.ofInstance(" plus the closing ")".
        return new StringBuilder(reference.length() + 22).append("Suppliers.ofInstance(").append(reference).append(")").toString();
    }

}
