/*
 * Click handler whose behaviour is fixed by the constructor used. Kind 0 checks that a report type
 * is chosen and the reason is not blank, then launches a ReportMomentSubmitTask on reportScope.
 * Kind 1 clears a flag, then launches a FriendRequestChecker for the currently loaded profile.
 * Several fields are typed Object because the two constructors store different types there, and
 * each branch of invoke casts them back to what its own constructor stored.
 */
package report.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.moment.SocialRequestRunner;
import app.core.ToastManager;
import app.state.UserProfileUiState;

import com.weather.react.data.model.Profile;
import com.weather.react.data.model.ReportType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ui.userprofile.FriendRequestChecker;
import ui.userprofile.UserProfileScreenKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 两种点击动作，由 kind 区分。
 */
public final class ReportSubmitAction implements Function0 {
    /**
     * Either 0 or 1, set by whichever constructor ran; it decides every cast in invoke.
     */
    public final int kind;
    /**
     * Holds a SocialRequestRunner for kind 0 and a State of UserProfileUiState for kind 1.
     */
    public final Object reportHolder;
    public final Object profileState;
    public final Object typeArg;
    public final Object listState;
    public final Object onDone;
    public final MutableState reportTypeState;
    public final MutableState imageState;
    public final MutableState reasonState;
    public final MutableState uploadState;
    public final Context context;
    public final CoroutineScope reportScope;

    /**
     * Kind 0: profileState and typeArg hold strings and listState holds a SnapshotStateList.
     * Invoke reads these as ctxStr, conversationId and the list passed to the submit task.
     */
    public ReportSubmitAction(Context context, MutableState reportTypeState, MutableState reasonState, MutableState imageState, MutableState uploadState, SnapshotStateList listState, CoroutineScope reportScope, String profileState, String typeArg, Function0 onDone, SocialRequestRunner reportHolder) {
        this.kind = 0;
        this.context = context;
        this.reportScope = reportScope;
        this.reportTypeState = reportTypeState;
        this.reasonState = reasonState;
        this.reportHolder = reportHolder;
        this.profileState = profileState;
        this.typeArg = typeArg;
        this.listState = listState;
        this.imageState = imageState;
        this.uploadState = uploadState;
        this.onDone = onDone;
    }

    /**
     * Kind 1: every field except context and the scope holds a State or MutableState.
     * reportTypeState here is the flag that invoke clears.
     */
    public ReportSubmitAction(MutableState reportTypeState, State reportHolder, CoroutineScope scope, Context context, MutableState reasonState, State profileState, MutableState imageState, MutableState uploadState, MutableState typeArg, MutableState listState, MutableState onDone) {
        this.kind = 1;
        this.reportTypeState = reportTypeState;
        this.reportHolder = reportHolder;
        this.reportScope = scope;
        this.context = context;
        this.reasonState = reasonState;
        this.profileState = profileState;
        this.imageState = imageState;
        this.uploadState = uploadState;
        this.typeArg = typeArg;
        this.listState = listState;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            // kind 1: clear the flag, then launch the task for the loaded profile
            MutableState reportTypeState = this.reportTypeState;
            State reportHolder = (State) this.reportHolder;
            State profileState = (State) this.profileState;
            CoroutineScope reportScope = this.reportScope;
            Context ctx = this.context;
            MutableState reasonState = this.reasonState;
            MutableState imageState = this.imageState;
            MutableState uploadState = this.uploadState;
            MutableState typeArg2 = (MutableState) this.typeArg;
            MutableState listState2 = (MutableState) this.listState;
            MutableState onDone2 = (MutableState) this.onDone;
            // The flag is cleared before the profile check, so it resets even when no profile is
            // loaded and nothing is launched.
            UserProfileScreenKt.setRefreshFlag(reportTypeState, false);
            // The profile is read once at click time. If it is null, the click only clears the
            // flag.
            Profile profile = ((UserProfileUiState) reportHolder.getValue()).profile;
            if (profile != null) {
                FriendRequestChecker checker = new FriendRequestChecker(
                        profile, ctx, reportHolder, reasonState, profileState,
                        imageState, uploadState, typeArg2, listState2, onDone2
                );
                // The checker runs as a child of reportScope with default start, so cancelling
                // that scope also cancels it.
                BuildersKt.launch(reportScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> checker.check(continuation));
            }
            return Unit.INSTANCE;
        }

        // kind 0: require a report type and a non-blank reason, then submit
        SocialRequestRunner holder = (SocialRequestRunner) this.reportHolder;
        String ctxStr = (String) this.profileState;
        String conversationId = (String) this.typeArg;
        SnapshotStateList reasonType = (SnapshotStateList) this.listState;
        Function0 onSuccess = (Function0) this.onDone;

        // Validation happens before anything is launched: a null type leaves no task running.
        ReportType currentType = (ReportType) this.reportTypeState.getValue();
        Context ctx = this.context;
        String reason;
        // A missing type, or a reason that is empty after trimming, shows an error toast and
        // returns. For example, a reason of "  " trims to length 0 and is rejected, while "spam "
        // passes.
        if (currentType == null
                || StringsKt.trim((String) this.reasonState.getValue()).toString().length() == 0) {
            reason = "请选择举报类型并填写原因";
            ToastManager.showError(ctx, reason);
            return Unit.INSTANCE;
        }

        // The task receives the state objects themselves, along with the id strings, the list, the
        // context and the success callback.
        ReportMomentSubmitTask action = new ReportMomentSubmitTask(
                holder, ctxStr, conversationId, reasonType,
                this.imageState, this.reportTypeState, this.reasonState,
                this.uploadState, ctx, onSuccess
        );
        // Launched in reportScope with default start; invoke returns immediately without waiting
        // for the task.
        BuildersKt.launch(this.reportScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return Unit.INSTANCE;
    }
}
