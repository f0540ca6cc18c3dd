/*
 * One Function0 class serves many callbacks that each act on a single MutableState flag. The
 * variant number fixed at construction selects the action. Most variants, and any number outside 0
 * to 21, write false directly. Variants 1 and 2 and 7 to 11 go through UserProfileScreenKt
 * helpers. Variants 20 and 21 write the negation of an AuthScreens check on the same state.
 */
package ui.userprofile;

import androidx.compose.runtime.MutableState;

import app.login.AuthScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {

    /**
     * Chooses the branch in invoke and never changes after construction.
     */
    public final int variant;
    /**
     * Every branch writes to this state. Branches that call setValue store Boolean values, so
     * callers should give a Boolean state.
     */
    public final MutableState pendingFlag;

    public FlagResetAction(int i, MutableState mutableState) {
        this.variant = i;
        this.pendingFlag = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.pendingFlag;
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 1 and 2 call setLoadingFlag(false) instead of writing the value directly.
            // What that helper does beyond this is defined in UserProfileScreenKt.
            case 1:
                UserProfileScreenKt.setLoadingFlag(mutableState, false);
                return Unit.INSTANCE;
            case 2:
                UserProfileScreenKt.setLoadingFlag(mutableState, false);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 7 passes true to setRefreshFlag, and variant 8 passes false.
            case 7:
                UserProfileScreenKt.setRefreshFlag(mutableState, true);
                return Unit.INSTANCE;
            case 8:
                UserProfileScreenKt.setRefreshFlag(mutableState, false);
                return Unit.INSTANCE;
            // Variants 9 to 11 hand the state to clearFlag and do nothing else.
            case 9:
                UserProfileScreenKt.clearFlag(mutableState);
                return Unit.INSTANCE;
            case 10:
                UserProfileScreenKt.clearFlag(mutableState);
                return Unit.INSTANCE;
            case 11:
                UserProfileScreenKt.clearFlag(mutableState);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Reads the state, then writes it. For example, if isSecondFlagSet returns true for
            // this state, the flag becomes false.
            case 20:
                mutableState.setValue(Boolean.valueOf(!AuthScreens.isSecondFlagSet(mutableState)));
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.valueOf(!AuthScreens.isSecondFlagSet(mutableState)));
                return Unit.INSTANCE;
            // Variant numbers that no case handles fall back to writing false rather than failing.
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
