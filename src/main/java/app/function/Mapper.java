/*
 * A function with one method, mapping a T to a U.
 */
package app.function;

public interface Mapper<T, U> {

    U apply(T t);

}
