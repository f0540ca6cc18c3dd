/*
 * Function taking a kotlin Result that reads its value as an int on success, or its exception's
 * message on failure, and then returns Unit without keeping either.
 */
package app.ui.actions;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultLogger implements Function1 {
    public static final ResultLogger instance = new ResultLogger();

    @Override
    public final Object invoke(Object arg) {
        Object ignored = ((Result) arg).unbox_impl();
        // A successful value that is not a Number fails the cast with a ClassCastException.
        if (!Result.isSuccess_impl(ignored)) {} else {
            ((Number) ignored).intValue();
        }
        Throwable exception = Result.exceptionOrNull_impl(ignored);
        if (exception != null) {
            exception.getMessage();
        }
        return Unit.INSTANCE;
    }
}
