/*
 * Handles a two-string submission by hiding a dialog, marking a save as in progress and launching
 * an AsyncActionLambda with kind 8 in the given coroutine scope. The two strings, the context, the
 * view model, the user id and three state objects are handed to that coroutine, and invoke returns
 * at once without waiting.
 */
package ui.userprofile;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import com.weather.react.viewmodel.UserProfileViewModel;
import ui.friends.AsyncActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SaveProfileHandler implements Function2 {
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final MutableState isSaving;
    public final MutableState loadingFlag;
    public final MutableState refreshFlag;
    public final MutableState showDialog;
    public final UserProfileViewModel userProfileViewModel;
    public final String userId;

    public SaveProfileHandler(CoroutineScope coroutineScope, MutableState showDialog, MutableState isSaving, UserProfileViewModel userProfileViewModel, String userId, Context context, MutableState loadingFlag, MutableState refreshFlag) {
        this.coroutineScope = coroutineScope;
        this.showDialog = showDialog;
        this.isSaving = isSaving;
        this.userProfileViewModel = userProfileViewModel;
        this.userId = userId;
        this.context = context;
        this.loadingFlag = loadingFlag;
        this.refreshFlag = refreshFlag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast to String, so a non-null argument of any other type throws
        // ClassCastException, while null passes the cast unchanged.
        String str = (String) obj;
        String str2 = (String) obj2;
        // The dialog is hidden and the saving flag raised before the launch, so both states change
        // within this call while the coroutine is only being scheduled.
        this.showDialog.setValue(Boolean.FALSE);
        MutableState mutableState = this.isSaving;
        mutableState.setValue(Boolean.TRUE);
        // The same isSaving state object goes into the coroutine along with loadingFlag and
        // refreshFlag, so code running there can change them after this call has returned.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncActionLambda(8, this.context, this.userProfileViewModel, this.userId, str, str2, mutableState, this.loadingFlag, this.refreshFlag));
        return Unit.INSTANCE;
    }
}
