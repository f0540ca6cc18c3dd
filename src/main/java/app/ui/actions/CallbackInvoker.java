/*
 * Wraps one Function0 and a kind number, so that calling the wrapper calls the wrapped function.
 * The kind only decides whether a null callback is skipped or invoked anyway.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that invokes a captured callback. Kinds 0 to 4 allow a
 * null callback; the other kinds require one.
 */
public final class CallbackInvoker implements Function0<Unit> {
    public final int kindId;
    public final Function0 callback;

    public CallbackInvoker(Function0 callback, int kindId) {
        this.kindId = kindId;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Every branch makes the same single call and returns Unit.INSTANCE; the branches differ
        // only in the null check. For example, kindId 3 with a null callback does nothing, while
        // kindId 7 with a null callback throws NullPointerException.
        switch (kindId) {
            case 0: {
                Function0 function0 = callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 function0 = callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 function0 = callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 function0 = callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            // From here on no null check is made, so these kinds depend on the constructor having
            // received a non-null callback.
            case 5:
                callback.invoke();
                return Unit.INSTANCE;
            case 6:
                callback.invoke();
                return Unit.INSTANCE;
            case 7:
                callback.invoke();
                return Unit.INSTANCE;
            case 8:
                callback.invoke();
                return Unit.INSTANCE;
            case 9:
                callback.invoke();
                return Unit.INSTANCE;
            case 10:
                callback.invoke();
                return Unit.INSTANCE;
            case 11:
                callback.invoke();
                return Unit.INSTANCE;
            // Any kindId not listed above, including negative values and values above 11, ends up
            // here and behaves like kinds 5 to 11.
            default:
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
