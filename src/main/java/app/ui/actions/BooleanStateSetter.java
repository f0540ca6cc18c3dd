/*
 * Zero-argument callback that writes a value into one captured MutableState, the value being fixed
 * by the mode given at construction. Most modes write Boolean.TRUE or Boolean.FALSE directly. Some
 * go through helpers in ChatInputBarKt or MessageBubbleViewKt, one toggles and one writes a Float,
 * so the state's value type depends on the mode. Every call returns Unit.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0<Unit> {

    /**
     * Selects the branch of invoke; values outside 0 to 28 fall to the default branch, which
     * writes TRUE.
     */
    public final int mode;

    public final MutableState state;

    public BooleanStateSetter(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    // Each mode is a separate state callback of the UI.
    @Override
    public final Unit invoke() {
        // Direct writes: TRUE for modes 5, 7, 19, 20 and 26; FALSE for 0 to 4, 6, 12, 13, 16, 21
        // to 25, 27 and 28.
        switch (mode) {
            case 0: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 4: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 5: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 6: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 7: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 8: {
                MutableState mutableState = state;
                // Writes the negation of isFlashEnabled for this same state: if it reports true,
                // FALSE is stored, and the reverse.
                mutableState.setValue(!ChatInputBarKt.isFlashEnabled(mutableState));
                break;
            }
            case 9: {
                // Modes 9 and 10 pass false and true respectively to
                // ChatInputBarKt.setSheetVisible instead of writing the state directly.
                ChatInputBarKt.setSheetVisible(state, false);
                break;
            }
            case 10: {
                ChatInputBarKt.setSheetVisible(state, true);
                break;
            }
            case 11: {
                // Modes 11 and 17 pass false, and 14 and 15 pass true, to
                // MessageBubbleViewKt.setBooleanState.
                MessageBubbleViewKt.setBooleanState(state, false);
                break;
            }
            case 12: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 13: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 14: {
                MessageBubbleViewKt.setBooleanState(state, true);
                break;
            }
            case 15: {
                MessageBubbleViewKt.setBooleanState(state, true);
                break;
            }
            case 16: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 17: {
                MessageBubbleViewKt.setBooleanState(state, false);
                break;
            }
            case 18: {
                // The only non-Boolean write: this mode's state holds a Float and is reset to
                // 0.0f.
                state.setValue(Float.valueOf(0.0f));
                break;
            }
            case 19: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 20: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 21: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 22: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 23: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 24: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 25: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 26:
                state.setValue(Boolean.TRUE);
                break;
            case 27:
                state.setValue(Boolean.FALSE);
                break;
            case 28:
                state.setValue(Boolean.FALSE);
                break;
               default:
                    state.setValue(Boolean.TRUE);
                break;
        }

        return Unit.INSTANCE;
    }
}
