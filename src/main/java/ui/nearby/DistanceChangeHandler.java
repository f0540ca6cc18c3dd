/*
 * Slider change callback gated on membership. With an active status it stores the dragged
 * distance. Otherwise it resets the distance to a fixed default and fires the membership callback,
 * guarded by a shared flag so the callback runs once until something clears that flag.
 */
package ui.nearby;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.react.data.model.MembershipStatusResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DistanceChangeHandler implements Function1 {
    public final float defaultDistance;
    public final Function0 onMembershipRequired;
    public final State membershipStatus;
    public final MutableState distance;
    public final MutableState promptShown;

    public DistanceChangeHandler(float defaultDistance, MutableState distance, MutableState promptShown,
            State membershipStatus, Function0 onMembershipRequired) {
        this.defaultDistance = defaultDistance;
        this.onMembershipRequired = onMembershipRequired;
        this.membershipStatus = membershipStatus;
        this.distance = distance;
        this.promptShown = promptShown;
    }

    @Override
    public final Object invoke(Object obj) {
        Float value = (Float) obj;
        value.floatValue();
        MembershipStatusResponse status = (MembershipStatusResponse) membershipStatus.getValue();
        // A missing status counts as inactive, so the slider stays locked until an active status
        // arrives.
        boolean active = status != null ? status.isActive() : false;
        MutableState distance = this.distance;
        // Without an active membership the distance stays at the default and the prompt is shown once
        if (!active) {
            // Example: a default of 10 and a drag to 40 leave the distance at 10.
            distance.setValue(defaultDistance);
            MutableState promptShown = this.promptShown;
            if (!(Boolean) promptShown.getValue()) {
                // The flag is raised before the callback runs, so later drag events in the same
                // gesture skip it.
                promptShown.setValue(Boolean.TRUE);
                onMembershipRequired.invoke();
            }
        } else {
            distance.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
