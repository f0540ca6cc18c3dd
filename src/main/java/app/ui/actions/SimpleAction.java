/*
 * Runs one stored action: kind 0 clears a MutableState to null, and any other kind invokes target
 * as a Function0.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SimpleAction implements Function0<Unit> {

    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, or the cast in invoke throws ClassCastException.
     */
    public SimpleAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(null);
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
