/*
 * Performs one of twenty paired Compose state writes on two captured MutableState objects, chosen
 * by the action id. Most branches set the primary to false and either clear the secondary to null
 * or set it to true. A few write an empty string or null, or hand a state to a setFlag helper in
 * MomentCards, UserProfileScreenKt or AuthScreens. The primary state is always written before the
 * secondary, and each branch returns Unit.
 */
package app.auth;

import androidx.compose.runtime.MutableState;

import app.login.AuthScreens;

import app.moments.ui.MomentCards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.userprofile.UserProfileScreenKt;

public final class StateResetAction implements Function0 {
    public final int action;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    /**
     * The action id is the last parameter, and the two states are kept in the order given for the
     * life of the object.
     */
    public StateResetAction(MutableState mutableState, MutableState mutableState2, int n) {
        this.action = n;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The action id selects which pair of state updates this instance applies.
        switch (this.action) {
            case 0: {
                this.primaryState.setValue(Boolean.FALSE);
                // Writing null to the secondary state means whatever reads it has to treat null as
                // a valid value, as in branches 2, 3, 6, 7, 11, 13, 14, 18 and the default.
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                // This is the only branch that sets the primary to true and the secondary to
                // false, the reverse of branches such as 1 and 5.
                this.primaryState.setValue(Boolean.TRUE);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 9: {
                // The primary state here holds text, so it is reset to an empty string rather than
                // false.
                this.primaryState.setValue("");
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 10: {
                // The primary flag goes through MomentCards.setFlag with false instead of a direct
                // setValue.
                MomentCards.setFlag(this.primaryState, false);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 11: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 12: {
                // Compared with branch 10, the roles are reversed: the primary is cleared to null
                // and the secondary flag goes through MomentCards.setFlag.
                this.primaryState.setValue(null);
                MomentCards.setFlag(this.secondaryState, false);
                return Unit.INSTANCE;
            }
            case 13: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 14: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            case 15: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                // Branches 16 and 17 make the same two writes, setting the primary through
                // UserProfileScreenKt.setFlag.
                UserProfileScreenKt.setFlag(this.primaryState, false);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 17: {
                UserProfileScreenKt.setFlag(this.primaryState, false);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 18: {
                AuthScreens.setFlag(this.primaryState, false);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
            // Branch 18 and any id of 19 or more clear the primary flag through
            // AuthScreens.setFlag and set the secondary to null.
            default: {
                AuthScreens.setFlag(this.primaryState, false);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
