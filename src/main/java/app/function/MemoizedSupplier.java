/*
 * Serializable supplier that calls its non-null delegate at most once per instance and caches the
 * result, using double-checked locking on a volatile flag.
 */
package app.function;

import java.io.Serializable;
import java.util.Objects;
import com.google.common.base.Supplier;

public final class MemoizedSupplier<T> implements Supplier<T>, Serializable {

    /**
     * These fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again on its first get.
     */
    public transient volatile boolean initialized;
    public transient T value;
    public final Supplier<T> delegate;
    private static final long serialVersionUID = 0L;

    public MemoizedSupplier(Supplier<T> data) {
        Objects.requireNonNull(data);
        delegate = data;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    // The flag is set only after value, so a thread that sees it true also sees
                    // the cached value.
                    initialized = true;
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object obj;
        // Before the first get this shows the delegate's own text. Afterwards it shows the cached
        // value, for example "Suppliers.memoize(<supplier that returned 5>)".
        if (initialized) {
            String str = String.valueOf(value);
            StringBuilder sb = new StringBuilder(str.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(str);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = delegate;
        }
        String str2 = String.valueOf(obj);

        StringBuilder sb2 = new StringBuilder(str2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(str2);
        sb2.append(")");
        return sb2.toString();
    }
}
