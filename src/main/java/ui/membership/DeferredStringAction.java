/*
 * Wraps a one-argument callback and a fixed String into a no-argument callback, so the string is
 * handed over only when invoke runs. Each call to invoke calls the action again with the same
 * string and returns Unit.
 */
package ui.membership;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredStringAction implements Function0 {
    /**
     * Selects a branch in invoke; each branch, default included, passes argument to action and
     * returns Unit.
     */
    public final int kind;
    public final Function1 action;
    public final String argument;

    public DeferredStringAction(int i, String str, Function1 function1) {
        this.kind = i;
        this.action = function1;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The action's own return value is dropped, so callers only ever see Unit.
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 3:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            case 4:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
