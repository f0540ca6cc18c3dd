/*
 * Writes one constant into a MutableState when invoked, with the constant chosen by an integer id
 * fixed at construction. The state is never read, so repeated calls on one instance write the same
 * value each time.
 */
package ui.friends;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets a remembered state to a fixed value; actionId picks the value. */
public final class StateResetAction implements Function0 {
    /**
     * Ids 0 to 28 have explicit cases. Any other value, including negatives, takes the default
     * branch and writes false.
     */
    public final int actionId;
    /**
     * Must accept the value its id writes: a boxed Boolean for every id except 8, which writes
     * null.
     */
    public final MutableState state;

    /**
     * The id comes first, then the state. Neither is validated, so a null state fails only when
     * invoke runs.
     */
    public StateResetAction(int actionId, MutableState state) {
        this.actionId = actionId;
        this.state = state;
    }

    /**
     * Example: new StateResetAction(26, s).invoke() sets s to true, while id 25 or id 40 sets it
     * to false. The boolean literals are boxed to Boolean when passed to setValue.
     */
    @Override
    public final Object invoke() {
        // Most ids write false. Ids 5, 11, 26, 27 and 28 write true, and id 8 writes null.
        switch (actionId) {
            case 0:
                state.setValue(false);
                break;
            case 1:
                state.setValue(false);
                break;
            case 2:
                state.setValue(false);
                break;
            case 3:
                state.setValue(false);
                break;
            case 4:
                state.setValue(false);
                break;
            case 5:
                state.setValue(true);
                break;
            case 6:
                state.setValue(false);
                break;
            case 7:
                state.setValue(false);
                break;
            case 8:
                state.setValue(null);
                break;
            case 9:
                state.setValue(false);
                break;
            case 10:
                state.setValue(false);
                break;
            case 11:
                state.setValue(true);
                break;
            case 12:
                state.setValue(false);
                break;
            case 13:
                state.setValue(false);
                break;
            case 14:
                state.setValue(false);
                break;
            case 15:
                state.setValue(false);
                break;
            case 16:
                state.setValue(false);
                break;
            case 17:
                state.setValue(false);
                break;
            case 18:
                state.setValue(false);
                break;
            case 19:
                state.setValue(false);
                break;
            case 20:
                state.setValue(false);
                break;
            case 21:
                state.setValue(false);
                break;
            case 22:
                state.setValue(false);
                break;
            case 23:
                state.setValue(false);
                break;
            case 24:
                state.setValue(false);
                break;
            case 25:
                state.setValue(false);
                break;
            case 26:
                state.setValue(true);
                break;
            case 27:
                state.setValue(true);
                break;
            case 28:
                state.setValue(true);
                break;
            default:
                state.setValue(false);
                break;
        }
        // Unit is returned to satisfy Function0. Nothing is reported back to the caller.
        return Unit.INSTANCE;
    }
}
