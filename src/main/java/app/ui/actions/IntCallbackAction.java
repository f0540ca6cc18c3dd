/*
 * Zero-argument callback that delivers its stored int either to a Function1 (kinds 0 and 1) or
 * into a MutableIntState (any other kind). The MutableIntState constructor fixes kind 2 to select
 * that path.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0<Unit> {


    public final int argument;

    public final Object target;

    public final int kind;

    public IntCallbackAction(MutableIntState target, int argument) {
        this.kind = 2;
        this.argument = argument;
        this.target = target;
    }

    public IntCallbackAction(int argument, int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
            case 1: {
                ((Function1) target).invoke(argument);
                break;
            }
            default: {
                ((MutableIntState) target).setIntValue(argument);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
