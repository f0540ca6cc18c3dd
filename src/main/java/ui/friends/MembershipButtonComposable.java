/*
 * Draws a membership text button that appears only while the observed membership status is missing
 * or inactive. There are two layouts, chosen by variant: 0 for the friend-requests screen and any
 * other value for the user profile screen. Each branch reads the status State, so the slot
 * recomposes when the status changes. It then remembers a DismissAction built from the captured
 * action and state and passes it to TextButton. The remembered action is rebuilt when the composer
 * reports a different action instance, so a new callback from the parent replaces the old one.
 */
package ui.friends;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ui.actions.DismissAction;
import com.weather.react.data.model.MembershipStatusResponse;
import ui.userprofile.ComposableSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MembershipButtonComposable implements Function2 {
    /**
     * 0 selects the friend-requests branch; every other value takes the default user-profile
     * branch.
     */
    public final int variant;
    public final Function0 action;
    /**
     * Read during composition; a null or inactive status shows the button, an active one hides it.
     */
    public final State membershipStatus;
    public final MutableState state;

    public MembershipButtonComposable(Function0 action, State membershipStatus, MutableState state, int variant) {
        this.variant = variant;
        this.action = action;
        this.membershipStatus = membershipStatus;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Low two bits equal to 2 with skipping allowed lets the whole body be
                    // skipped; e.g. a mask of 2 skips, a mask of 3 runs.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-931049707, intValue, -1,
                                    "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:240)");
                        }
                        // A null response counts as inactive: the negated check is true for null
                        // and for isActive false, and false only when a response reports active.
                        MembershipStatusResponse membershipStatusResponse = (MembershipStatusResponse) this.membershipStatus.getValue();
                        // The button is only shown without an active membership
                        if (!(membershipStatusResponse != null && membershipStatusResponse.isActive())) {
                            composer.startReplaceGroup(-1234676536);
                            Function0 action = this.action;
                            // changed must run before rememberedValue because each consumes the
                            // next slot of this replace group; reversing them would compare the
                            // action against the remembered action object.
                            boolean changed = composer.changed((Object) action);
                            Object rememberedValue = composer.rememberedValue();
                            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                // The trailing code differs between the branches (4 here, 14
                                // below) and is passed to DismissAction unchanged.
                                rememberedValue = new DismissAction(action, this.state, 4);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            composer.endReplaceGroup();
                            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) FriendRequestsComposableLambdas.lambda5, composer, 805306368, 510);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(61238914, intValue, -1,
                                    "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1003)");
                        }
                        MembershipStatusResponse membershipStatusResponse = (MembershipStatusResponse) this.membershipStatus.getValue();
                        // The button is only shown without an active membership
                        if (!(membershipStatusResponse != null && membershipStatusResponse.isActive())) {
                            // A group key distinct from the friend-requests branch, so each layout
                            // keeps its own remembered action slot.
                            composer.startReplaceGroup(307359864);
                            Function0 action = this.action;
                            boolean changed = composer.changed((Object) action);
                            Object rememberedValue = composer.rememberedValue();
                            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                rememberedValue = new DismissAction(action, this.state, 14);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            composer.endReplaceGroup();
                            // Label content comes from ComposableSingletons in the user profile
                            // package, not from the friend-requests lambdas.
                            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.membershipButtonContent, composer, 805306368, 510);
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
