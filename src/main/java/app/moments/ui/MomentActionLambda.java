/*
 * Function0 whose behavior is picked by variant, which each constructor sets. Every constructor
 * stores its arguments into the same seven generic slots, and invoke casts them back according to
 * the variant. Variants 0 to 4 launch a coroutine, and variants 1 to 3 first check their trimmed
 * input. Variant 5 gates a feature on access or an active membership. Variant 6, and any value
 * above 6, runs a phone sign-in or bind step on an AuthViewModel. The slot names do not describe
 * what every variant stores, so read each constructor together with its case.
 */
package app.moments.ui;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;

import app.core.ToastManager;
import app.login.AuthLambda;
import app.login.AuthScreens;
import app.state.UserProfileUiState;
import ui.friends.AsyncActionLambda;
import ui.membership.MembershipCoroutine;
import ui.membership.ProfileActionSuspendLambda;
import ui.membership.SaveSettingsAction;
import ui.userprofile.UserProfileScreenKt;

import com.weather.react.data.model.MembershipStatusResponse;
import com.weather.react.data.model.Moment;
import com.weather.react.ui.moments.MomentDetailViewModel;
import com.weather.react.ui.moments.MomentsViewModel;
import com.weather.react.ui.moments.UserMomentsViewModel;
import com.weather.react.viewmodel.AuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MomentActionLambda implements Function0 {
    public final int variant;
    /**
     * Typed as Object because the constructors store different types here. Variants 0 to 5 store a
     * Context, and variant 6 stores a MutableState.
     */
    public final Object context;
    /**
     * Holds a CoroutineScope for variants 0 to 4, a Function0 for variant 5 and an AuthViewModel
     * for variant 6.
     */
    public final Object scope;
    public final MutableState textState;
    public final Object payload;
    public final Object target;
    public final MutableState flagState;
    public final Object listState;

    /**
     * Variant 0: target holds a MutableIntState counter and listState holds a SnapshotStateList.
     * Case 0 passes these, the moment, textState, flagState and context to MembershipCoroutine.
     */
    public MomentActionLambda(CoroutineScope coroutineScope, Moment moment, MutableState textState, MutableIntState counterState, SnapshotStateList items, MutableState flagState, Context context) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.payload = moment;
        this.textState = textState;
        this.target = counterState;
        this.listState = items;
        this.flagState = flagState;
        this.context = context;
    }

    /**
     * Variant 1: payload is the moment id string and target is the MomentDetailViewModel used by
     * case 1.
     */
    public MomentActionLambda(CoroutineScope coroutineScope, MutableState textState, String momentId, MutableState flagState, MomentDetailViewModel momentDetailViewModel, Context context, MutableState listState) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.textState = textState;
        this.payload = momentId;
        this.flagState = flagState;
        this.target = momentDetailViewModel;
        this.context = context;
        this.listState = listState;
    }

    /**
     * The caller's variant argument picks the case. Cases 2 and 3 read this exact slot layout,
     * casting target to MomentsViewModel or UserMomentsViewModel respectively.
     */
    public MomentActionLambda(CoroutineScope coroutineScope, MutableState textState, MutableState flagState, MutableState payloadState, ViewModel viewModel, Context context, MutableState listState, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.textState = textState;
        this.flagState = flagState;
        this.payload = payloadState;
        this.target = viewModel;
        this.context = context;
        this.listState = listState;
    }

    /**
     * Variant 4: payload holds the onDone callback and target holds another MutableState. Case 4
     * forwards them all to SaveSettingsAction.
     */
    public MomentActionLambda(CoroutineScope coroutineScope, Context context, Function0 onDone, MutableState textState, MutableState flagState, MutableState targetState, MutableState listState) {
        this.variant = 4;
        this.scope = coroutineScope;
        this.context = context;
        this.payload = onDone;
        this.textState = textState;
        this.flagState = flagState;
        this.target = targetState;
        this.listState = listState;
    }

    /**
     * Variant 5: scope holds a Function0 fallback rather than a CoroutineScope. payload and target
     * are read-only State objects holding the profile UI state and the membership status.
     */
    public MomentActionLambda(Context context, Function0 fallbackMoments, MutableState textState, State uiState, State membershipState, MutableState flagState, MutableState showHiddenSelector) {
        this.variant = 5;
        this.context = context;
        this.scope = fallbackMoments;
        this.textState = textState;
        this.payload = uiState;
        this.target = membershipState;
        this.flagState = flagState;
        this.listState = showHiddenSelector;
    }

    /**
     * Variant 6: scope holds the AuthViewModel and context holds the sent-flag MutableState.
     * textState and flagState are later checked through AuthScreens helpers.
     */
    public MomentActionLambda(AuthViewModel authViewModel, MutableState textState, MutableState flagState, MutableState phoneState, MutableState codeState, MutableState actionState, MutableState sentState) {
        this.variant = 6;
        this.scope = authViewModel;
        this.textState = textState;
        this.flagState = flagState;
        this.payload = phoneState;
        this.target = codeState;
        this.listState = actionState;
        this.context = sentState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Variant 0 launches immediately, with no check on the text or any other input.
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MembershipCoroutine((Moment) this.payload, this.textState, (MutableIntState) this.target, (SnapshotStateList) this.listState, this.flagState, (Context) this.context, null));
                return unit;
            case 1:
                final CoroutineScope detailScope = (CoroutineScope) this.scope;
                final String momentId = (String) this.payload;
                final MomentDetailViewModel momentDetailViewModel = (MomentDetailViewModel) this.target;
                final Context detailContext = (Context) this.context;
                final MutableState detailListState = (MutableState) this.listState;
                final MutableState detailTextState = this.textState;
                // The text is trimmed before the check. A value of only spaces, such as "   ",
                // gives length 0 and nothing is launched. The coroutine receives the trimmed text,
                // not the raw one.
                final String text = StringsKt.trim((String) detailTextState.getValue()).toString();
                if (text.length() == 0) {
                    return unit;
                }
                BuildersKt.launch(detailScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileActionSuspendLambda(momentId, text, this.flagState, momentDetailViewModel, detailContext, detailTextState, detailListState, null));
                return unit;
            case 2:
                CoroutineScope momentsScope = (CoroutineScope) this.scope;
                final MutableState momentsPayloadState = (MutableState) this.payload;
                final MomentsViewModel momentsViewModel = (MomentsViewModel) this.target;
                Context momentsContext = (Context) this.context;
                MutableState momentsListState = (MutableState) this.listState;
                MutableState momentsTextState = this.textState;
                String momentsText = StringsKt.trim((String) momentsTextState.getValue()).toString();
                final MutableState momentsFlagState = this.flagState;
                final String momentsValue = (String) momentsFlagState.getValue();
                // Both the trimmed text and the string in flagState must be non-empty. For
                // example, text "hi" with flagState null or "" launches nothing. The flagState
                // value becomes the first argument of AsyncActionLambda.
                if (momentsText.length() != 0 && momentsValue != null && momentsValue.length() != 0) {
                    BuildersKt.launch(momentsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncActionLambda(momentsValue, momentsText, momentsPayloadState, momentsViewModel, momentsContext, momentsTextState, momentsFlagState, momentsListState, null, 3));
                }
                return unit;
            case 3:
                CoroutineScope userScope = (CoroutineScope) this.scope;
                final MutableState userPayloadState = (MutableState) this.payload;
                final UserMomentsViewModel userMomentsViewModel = (UserMomentsViewModel) this.target;
                Context userContext = (Context) this.context;
                MutableState userListState = (MutableState) this.listState;
                MutableState userTextState = this.textState;
                String userText = StringsKt.trim((String) userTextState.getValue()).toString();
                final MutableState userFlagState = this.flagState;
                final String userValue = (String) userFlagState.getValue();
                // Same checks as case 2. This case differs only in casting target to
                // UserMomentsViewModel and passing 4 instead of 3 as the last argument.
                if (userText.length() != 0 && userValue != null && userValue.length() != 0) {
                    BuildersKt.launch(userScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncActionLambda(userValue, userText, userPayloadState, userMomentsViewModel, userContext, userTextState, userFlagState, userListState, null, 4));
                }
                return unit;
            case 4:
                final CoroutineScope settingsScope = (CoroutineScope) this.scope;
                final Context settingsContext = (Context) this.context;
                final Function0 onDone = (Function0) this.payload;
                final MutableState settingsTargetState = (MutableState) this.target;
                final MutableState settingsListState = (MutableState) this.listState;
                // Variant 4 checks no input here before launching.
                BuildersKt.launch(settingsScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSettingsAction(settingsContext, onDone, this.textState, this.flagState, settingsTargetState, settingsListState, null, 1));
                return unit;
            case 5:
                Context profileContext = (Context) this.context;
                Function0 fallbackMoments = (Function0) this.scope;
                State uiState = (State) this.payload;
                State membershipState = (State) this.target;
                MutableState showHiddenSelector = (MutableState) this.listState;
                // This call runs before any branch, so it happens on every path of variant 5,
                // including a refusal.
                UserProfileScreenKt.setRefreshFlag(this.textState, false);
                // The request is refused only when the UI state lacks access and the membership is
                // null or inactive. In that case a warning toast is shown and fallbackMoments
                // runs. For example, with hasAccess false and an active membership, the code falls
                // through to the selector below.
                if (!((UserProfileUiState) uiState.getValue()).hasAccess) {
                    MembershipStatusResponse membershipStatusResponse = (MembershipStatusResponse) membershipState.getValue();
                    if (membershipStatusResponse == null || !membershipStatusResponse.isActive()) {
                        ToastManager.showWarningDefault(profileContext, "隐身功能需开通会员");
                        fallbackMoments.invoke();
                        return unit;
                    }
                }
                // uiState is read again here. With access, flagState becomes true and the selector
                // stays closed. Without access but with an active membership, showHiddenSelector
                // is set to true instead.
                if (((UserProfileUiState) uiState.getValue()).hasAccess) {
                    this.flagState.setValue(Boolean.TRUE);
                    return unit;
                }
                showHiddenSelector.setValue(Boolean.TRUE);
                return unit;
            default:
                AuthViewModel authViewModel = (AuthViewModel) this.scope;
                MutableState popupState = this.textState;
                MutableState modeState = this.flagState;
                MutableState phoneState = (MutableState) this.payload;
                MutableState codeState = (MutableState) this.target;
                MutableState actionState = (MutableState) this.listState;
                MutableState sentState = (MutableState) this.context;
                // While isSecondFlagSet(popupState) is false, a tap only stores a new AuthLambda
                // in actionState and sets sentState. No login or binding happens on that call.
                if (!AuthScreens.isSecondFlagSet(popupState)) {
                    actionState.setValue(new AuthLambda(authViewModel, modeState, phoneState, codeState, 1));
                    AuthScreens.setStateFlag(sentState, true);
                    return unit;
                }
                // Once the popup flag is set, modeState picks the call: bindPhone when
                // isFirstFlagSet is true, otherwise loginByPhone. Both read the current phone and
                // code strings at tap time.
                if (AuthScreens.isFirstFlagSet(modeState)) {
                    AuthViewModel.bindPhone$default(authViewModel, (String) phoneState.getValue(), (String) codeState.getValue());
                    return unit;
                }
                AuthViewModel.loginByPhone$default(authViewModel, (String) phoneState.getValue(), (String) codeState.getValue());
                return unit;
        }
    }
}
