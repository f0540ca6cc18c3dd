/*
 * Re-runs one of fourteen composables, picked by an integer variant, with four captured arguments
 * and the caller's change mask, in the (Composer, Int) form the Compose runtime uses to re-run a
 * composable's scope. A constructor stores the arguments in four untyped slots, and invoke casts
 * each slot back to the parameter type the chosen composable expects. The variant and slot
 * contents are fixed at construction, so each instance always re-invokes the same composable with
 * the same arguments, and only the Composer changes between calls.
 */
package app.tasks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.ViewModel;

import com.weather.react.data.model.CurrentProfileResponse;
import com.weather.react.data.model.Friend;
import com.weather.react.data.model.FriendRequest;
import com.weather.react.data.model.MembershipStatusResponse;
import com.weather.react.services.MembershipService;
import com.weather.react.services.SponsorBrandService;
import com.weather.react.ui.friends.FriendListViewModel;
import com.weather.react.ui.moments.MomentInteractionsViewModel;
import com.weather.react.viewmodel.ChangePhoneViewModel;
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel;
import com.weather.react.viewmodel.UserViewModel;

import ui.friends.FriendListScreenKt;
import ui.friends.FriendRequestRowKt;

import app.ui.main.IncognitoVisitSettingsPageKt;
import app.ui.main.ProfilePageKt;

import ui.membership.GiftMembershipScreenKt;

import app.moments.ui.MomentInteractionsKt;

import ui.nearby.MoreFiltersKt;
import ui.nearby.EmptyStateViewKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.ClosedFloatingPointRange;

import ui.profile.edit.EditProfileScreenKt;

import app.ui.settings.ChangePhoneScreenKt;

import app.state.ChangePhoneUiState;

import altatro.AltaTroListScreenKt;

/**
 * Each variant maps the four slots onto its composable's parameters in its own order, so a slot's
 * meaning depends on the variant.
 */
public final class ComposableDispatchLambda implements Function2 {
    // Selects which composable is restarted with the captured arguments.
    public final int variant;
    /**
     * The slots are untyped; a value that does not match the cast its variant applies fails with
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The caller's $changed bit mask, kept so the re-run can report which parameters differ from
     * the previous composition.
     */
    public final int changed;

    /**
     * General form for variants whose arguments already arrive in slot order, such as 0, 3, 4, 9,
     * 10, 11 and 13; the caller must pass the variant number matching the slot types.
     */
    public ComposableDispatchLambda(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Takes fourth before second and third to follow UserInfoCard's order in variant 6, e.g.
     * profile, membership status, then the two callbacks.
     */
    public ComposableDispatchLambda(Object first, Object fourth, Function0 second, Function0 third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Always builds variant 7; GiftMembershipScreen reads first, third, second, fourth, which is
     * the order its parameters arrive here.
     */
    public ComposableDispatchLambda(String first, String third, Function0 second, Function4 fourth, int changed) {
        this.variant = 7;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Always builds variant 5, taking arguments in IncognitoVisitSettingsPage's order: callback,
     * view model, membership service, callback.
     */
    public ComposableDispatchLambda(Function0 second, IncognitoVisitSettingsViewModel first, MembershipService fourth, Function0 third, int changed) {
        this.variant = 5;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Serves variants 1 and 12; first is typed Object because variant 1 keeps a Function1 there
     * while variant 12 keeps a UserViewModel.
     */
    public ComposableDispatchLambda(Function0 second, Function0 third, Object first, ViewModel fourth, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Serves variants 2 and 8; third is typed as the Function supertype because variant 2 casts it
     * to Function0 and variant 8 to Function1.
     */
    public ComposableDispatchLambda(Function0 second, Function1 first, Function third, ViewModel fourth, int changed, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant alone selects the target, so a mismatched variant and slot set only shows up
        // here as a cast failure.
        switch (this.variant) {
            case 0:
                // Setting the lowest bit of the mask before updateChangedFlags marks the re-run as
                // forced, so the composable executes its body instead of skipping on unchanged
                // inputs.
                MessageToastKt.MessageToast((MessageToastConfig) this.first, (Function0) this.second, (Function0) this.third, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                WechatAccountBindingKt.WechatAccountBindSheet((Function0) this.second, (Function0) this.third, (Function1) this.first, (UserViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                FriendListScreenKt.FriendListScreen((Function0) this.second, (Function1) this.first, (Function0) this.third, (FriendListViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                FriendListScreenKt.FriendRow((Friend) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                FriendRequestRowKt.FriendRequestRow((FriendRequest) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                IncognitoVisitSettingsPageKt.IncognitoVisitSettingsPage((Function0) this.second, (IncognitoVisitSettingsViewModel) this.first, (MembershipService) this.fourth, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ProfilePageKt.UserInfoCard((CurrentProfileResponse) this.first, (MembershipStatusResponse) this.fourth, (Function0) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                GiftMembershipScreenKt.GiftMembershipScreen((String) this.first, (String) this.third, (Function0) this.second, (Function4) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                MomentInteractionsKt.MomentInteractionsScreen((Function0) this.second, (Function1) this.first, (Function1) this.third, (MomentInteractionsViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                MoreFiltersKt.AppRangeSlider((ClosedFloatingPointRange) this.first, (Function1) this.second, (ClosedFloatingPointRange) this.third, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                EmptyStateViewKt.EmptyState((String) this.first, (String) this.second, (ImageVector) this.third, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                EditProfileScreenKt.PickerField((String) this.first, (String) this.second, (List) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ChangePhoneScreenKt.ChangePhoneScreen((Function0) this.second, (Function0) this.third, (UserViewModel) this.first, (ChangePhoneViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ChangePhoneScreenKt.VerifyCurrentPhoneView((ChangePhoneUiState) this.first, (Function1) this.fourth, (Function0) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached by every variant outside 0 to 13, such as 14 or -1, which all render
            // AltaTroListScreen.
            default:
                AltaTroListScreenKt.AltaTroListScreen((SponsorBrandService) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
