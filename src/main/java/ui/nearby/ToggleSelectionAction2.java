/*
 * Click action that toggles one option string in a shared set state, gated on membership. With no
 * status or an inactive one it calls the membership callback and leaves the set alone. With an
 * active one it writes a new set with the option removed if present or added if absent. The three
 * variant branches hold the same code, so the variant does not change the result.
 */
package ui.nearby;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.react.data.model.MembershipStatusResponse;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleSelectionAction2 implements Function0 {
    public final int variant;
    public final Function0 onMembershipRequired;
    /**
     * Matched with contains, so any equal string counts as the same option.
     */
    public final String option;
    public final State membershipStatus;
    /**
     * Holds a read-only Set. Each toggle stores a new set from minus or plus instead of changing
     * the old one, so the state sees a new value and its readers recompose.
     */
    public final MutableState selected;

    public ToggleSelectionAction2(Function0 onMembershipRequired, String option, State membershipStatus,
            MutableState selected, int variant) {
        this.variant = variant;
        this.onMembershipRequired = onMembershipRequired;
        this.option = option;
        this.membershipStatus = membershipStatus;
        this.selected = selected;
    }

    // Without an active membership the prompt is shown instead of toggling the option
    @Override
    public final Object invoke() {
        // Each branch repeats the same check and toggle.
        switch (variant) {
            case 0:
                {
                    MembershipStatusResponse status = (MembershipStatusResponse) membershipStatus.getValue();
                    // A missing status counts as inactive, the same as one that is not active.
                    if (status != null ? !status.isActive() : true) {
                        onMembershipRequired.invoke();
                    } else {
                        MutableState selected = this.selected;
                        Set current = (Set) selected.getValue();
                        String option = this.option;
                        // Example: with {a, b}, option b gives {a} and option c gives {a, b, c};
                        // toggling the same option twice restores the original set.
                        selected.setValue(current.contains(option) ? SetsKt.minus((Set) selected.getValue(), option)
                                : SetsKt.plus((Set) selected.getValue(), option));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MembershipStatusResponse status = (MembershipStatusResponse) membershipStatus.getValue();
                    if (status != null ? !status.isActive() : true) {
                        onMembershipRequired.invoke();
                    } else {
                        MutableState selected = this.selected;
                        Set current = (Set) selected.getValue();
                        String option = this.option;
                        selected.setValue(current.contains(option) ? SetsKt.minus((Set) selected.getValue(), option)
                                : SetsKt.plus((Set) selected.getValue(), option));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MembershipStatusResponse status = (MembershipStatusResponse) membershipStatus.getValue();
                    if (status != null ? !status.isActive() : true) {
                        onMembershipRequired.invoke();
                    } else {
                        MutableState selected = this.selected;
                        Set current = (Set) selected.getValue();
                        String option = this.option;
                        selected.setValue(current.contains(option) ? SetsKt.minus((Set) selected.getValue(), option)
                                : SetsKt.plus((Set) selected.getValue(), option));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
