/*
 * Supplies one of two no-argument submit actions, picked by constructor, that check Compose state
 * and then launch coroutine work in the given scope. Kind 0 needs a MembershipTier in
 * reportTypeState and hands it, the share id, the context, the states and the callbacks to
 * LoadFiltersAction. Kind 1 checks for a ReportType and a non-blank reason and shows a short toast
 * when either is missing. Otherwise it launches AsyncActionLambda with the list and the states.
 * Both return Unit before the coroutine runs.
 */
package ui.membership;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.ui.main.LoadFiltersAction;
import com.weather.react.data.model.MembershipTier;
import com.weather.react.data.model.ReportType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import ui.friends.AsyncActionLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NewUserSheetContent implements Function0 {
    public final Context context;
    /**
     * Holds a MembershipTier for kind 0 and a ReportType for kind 1; invoke casts it by kind.
     */
    public final MutableState reportTypeState;
    public final String shareId;
    /**
     * Holds a String for kind 0 and a SnapshotStateList for kind 1; onSubmitted likewise holds a
     * Function4 or a MutableState.
     */
    public final Object items;
    public final Function0 onDone;
    public final int kind;
    public final MutableState reasonState;
    public final MutableState submittingState;
    public final Object onSubmitted;
    public final CoroutineScope scope;

    public NewUserSheetContent(MutableState mutableState, CoroutineScope coroutineScope, String str, Context context, MutableState mutableState2, MutableState mutableState3, Function0 function0, Function4 function4, String str2) {
        this.kind = 0;
        this.reportTypeState = mutableState;
        this.scope = coroutineScope;
        this.shareId = str;
        this.context = context;
        this.reasonState = mutableState2;
        this.submittingState = mutableState3;
        this.onDone = function0;
        this.onSubmitted = function4;
        this.items = str2;
    }

    public NewUserSheetContent(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, SnapshotStateList snapshotStateList, CoroutineScope coroutineScope, String str, Function0 function0) {
        this.kind = 1;
        this.context = context;
        this.scope = coroutineScope;
        this.reportTypeState = mutableState;
        this.reasonState = mutableState2;
        this.shareId = str;
        this.items = snapshotStateList;
        this.onDone = function0;
        this.submittingState = mutableState3;
        this.onSubmitted = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function4 function4 = (Function4) this.onSubmitted;
                String str = (String) this.items;
                // The state holder itself goes to LoadFiltersAction, as well as the tier value
                // read from it.
                State state = this.reportTypeState;
                MembershipTier membershipTier = (MembershipTier) state.getValue();
                // With no tier selected nothing is launched.
                if (membershipTier != null) {
                    String str2 = this.shareId;
                    Context context = this.context;
                    CoroutineScope coroutineScope = this.scope;
                    MutableState mutableState = this.reasonState;
                    MutableState mutableState2 = this.submittingState;
                    Function0 function0 = this.onDone;
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFiltersAction(str2, membershipTier, context, coroutineScope, mutableState, mutableState2, function0, state, function4, str, null, 2));
                }
                return Unit.INSTANCE;
            default:
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.items;
                MutableState mutableState3 = (MutableState) this.onSubmitted;
                ReportType reportType = (ReportType) this.reportTypeState.getValue();
                Unit unit = Unit.INSTANCE;
                Context context2 = this.context;
                // The checks run in order and stop at the first failure, so each call shows at
                // most one toast; a duration of 0 is Toast.LENGTH_SHORT.
                if (reportType == null) {
                    Toast.makeText(context2, "请选择举报类型", 0).show();
                } else if (StringsKt.trim((String) this.reasonState.getValue()).toString().length() == 0) {
                    // Reached when the reason is blank after trimming; for example, "   " trims to
                    // "" of length 0. reasonState must hold a String for the cast.
                    Toast.makeText(context2, "请填写具体原因", 0).show();
                } else {
                    // Both checks passed. The state holders themselves, not snapshots of their
                    // values, go to AsyncActionLambda.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncActionLambda(this.shareId, snapshotStateList, context2, this.onDone, this.submittingState, this.reportTypeState, this.reasonState, mutableState3, null));
                }
                return unit;
        }
    }
}
