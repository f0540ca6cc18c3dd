/*
 * Writes one value into a shared MutableState when invoked, with the value chosen by the id given
 * at construction. Most ids store a fixed Boolean, some store an integer, a string or null, and
 * some flip the current Boolean. Four ids hand the state to helper setters instead. The state is
 * untyped here, so the caller must pair each id with a state of the matching type; a mismatch only
 * shows up where the value is read.
 */
package app.ui.main;

import androidx.compose.runtime.MutableState;

import app.moments.ui.MomentCards;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.nearby.MoreFiltersContent4;

public final class StateSetterAction implements Function0 {
    public final int id;
    public final MutableState state;

    public StateSetterAction(int i, MutableState mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.id) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Ids 1 and 2 store the integers 0 and 1, not Booleans.
                mutableState.setValue(0);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(1);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Toggles the flag by reading the current value and negating it, so the state must
                // already hold a non-null Boolean or the cast and unboxing throw. Ids 6, 9 and 10
                // do the same.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                // Clears the state to null, so anything reading this state must accept null.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                // Ids 18 and 19 pass true and false to MomentCards.setStateValue instead of
                // writing the state directly.
                MomentCards.setStateValue(mutableState, true);
                return Unit.INSTANCE;
            case 19:
                MomentCards.setStateValue(mutableState, false);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                // Ids 22 to 24 store one of three fixed strings: grid, list and double.
                mutableState.setValue("grid");
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue("list");
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue("double");
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                // Ids 26 and 27 pass true and false to MoreFiltersContent4.setFlag instead of
                // writing the state directly.
                MoreFiltersContent4.setFlag(mutableState, true);
                return Unit.INSTANCE;
            case 27:
                MoreFiltersContent4.setFlag(mutableState, false);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any id above 28 or below 0 lands here and stores FALSE.
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
