/*
 * Base type for an optional value: get returns the value, and isPresent reports whether one
 * exists.
 */
package app.function;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    private static final long serialVersionUID = 0L;

    public abstract T get();

    public abstract boolean isPresent();

}
