/*
 * Checks the current membership status before a switch change is written to a temporary selection
 * state.
 */
package ui.nearby;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.react.data.model.MembershipStatusResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MembershipGate implements Function1 {
    /**
     * Both branches of invoke run the same checks, so this value only tells instances apart.
     */
    public final int variant;
    public final Function0 onInactive;
    public final State<MembershipStatusResponse> subscriptionState;
    public final MutableState<Boolean> tempSelected;

    public MembershipGate(Function0 onInactive, State subscriptionState, MutableState tempSelected, int variant) {
        this.variant = variant;
        this.onInactive = onInactive;
        this.subscriptionState = subscriptionState;
        this.tempSelected = tempSelected;
    }

    // Turning the option on needs an active membership; without one, onInactive is called instead.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        Unit unit2 = Unit.INSTANCE;
        int i = this.variant;
        boolean isActive = false;
        // A non-Boolean argument fails here with a ClassCastException before any state is touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // A null status counts as inactive, so until a status is present, every attempt to
                // switch on calls onInactive.
                MembershipStatusResponse value = this.subscriptionState.getValue();
                if (value != null) {
                    isActive = value.isActive();
                }
                // Example: switching on with an active membership stores true; switching on with a
                // null or inactive status leaves the state unchanged and calls onInactive;
                // switching off always stores false, whatever the status.
                if (!booleanValue || isActive) {
                    this.tempSelected.setValue(Boolean.valueOf(booleanValue));
                } else {
                    this.onInactive.invoke();
                }
                return unit2;
            default:
                MembershipStatusResponse value2 = this.subscriptionState.getValue();
                if (value2 != null) {
                    isActive = value2.isActive();
                }
                // Same rule as the first branch: switching off is never blocked, and switching on
                // needs an active status.
                if (!booleanValue || isActive) {
                    this.tempSelected.setValue(Boolean.valueOf(booleanValue));
                    unit = unit2;
                } else {
                    this.onInactive.invoke();
                    unit = unit2;
                }
                return unit;
        }
    }
}
