package app.ui.actions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lambda: manages dialog open/close state
public final class DialogStateAction implements Function0 {

    /**
     * Mode 0 checks, modes 1 and 2 clear, and any other value confirms.
     */
    public final int mode;
    public final MutableState flagState;
    public final MutableState detailState;
    public final MutableState resultState;

    // mode 0 checks the flags, modes 1 and 2 clear the state,
    // other modes set the flags and run the pending callback
    public DialogStateAction(MutableState flagState, MutableState detailState, MutableState resultState, int mode) {
        this.mode = mode;
        this.flagState = flagState;
        this.detailState = detailState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Returns a Boolean, not Unit. It is true only when the flag is false, detail is
                // true and the result is above 0; a null in any of the three throws on unboxing.
                return !((Boolean) flagState.getValue()).booleanValue() &&
                        ((Boolean) detailState.getValue()).booleanValue() &&
                        ((Number) resultState.getValue()).intValue() > 0;

            case 1:
                // Clear dialog state
                flagState.setValue(Boolean.FALSE);
                detailState.setValue(null);
                resultState.setValue(null);
                return Unit.INSTANCE;

            case 2:
                // Clear all dialog related state
                flagState.setValue(Boolean.FALSE);
                detailState.setValue(null);
                resultState.setValue(null);
                return Unit.INSTANCE;

            default:
                // Set the flags, invoke pending callback
                flagState.setValue(Boolean.TRUE);
                detailState.setValue(Boolean.FALSE);
                Function0 callback = (Function0) resultState.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                // Cleared after the call, so the next invoke does not run the callback again. If
                // the callback throws, it stays pending.
                resultState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
