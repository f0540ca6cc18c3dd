/*
 * Computes a value from a delegate on the first get and caches it. There is no constructor, so the
 * caller must assign delegate before that first call.
 */
package app.function;

import java.util.Objects;
import com.google.common.base.Supplier;

public final class LazySupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;
    public volatile boolean initialized;
    public T value;

    @Override
    public final T get() {
        // The volatile flag lets later calls return without locking. The second check inside the
        // lock stops two racing threads from both calling the delegate.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Supplier supplier = delegate;
                    Objects.requireNonNull(supplier);
                    value = (T) supplier.get();
                    // The flag is set after value is written, so the volatile write publishes
                    // value. Clearing delegate then releases it and tells toString that the result
                    // is cached.
                    initialized = true;
                    delegate = null;
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object str;
        Supplier supplier = this.delegate;
        if (supplier == null) {
            String valueStr = String.valueOf(value);
            StringBuilder sb = new StringBuilder(25 + valueStr.length());
            sb.append("<supplier that returned ");
            sb.append(valueStr);
            sb.append(">");
            str = sb.toString();
        } else {
            str = supplier;
        }
        String strValueOf = String.valueOf(str);
        StringBuilder sb2 = new StringBuilder(19 + strValueOf.length());
        sb2.append("Suppliers.memoize(");
        sb2.append(strValueOf);
        sb2.append(")");
        return sb2.toString();
    }
}
