/*
 * Turns a one-argument callback into a no-argument action that passes 0 to it. Both branches of
 * invoke make the same call, so kind does not change the result.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;

    public IntCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(0);
                return Unit.INSTANCE;
        }
    }
}
