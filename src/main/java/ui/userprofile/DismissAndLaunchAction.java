/*
 * Acts as a no-argument callback that first sets a boolean Compose state to false and then starts
 * a coroutine in the supplied scope. That coroutine calls UserProfileActionCoroutine with the view
 * model, the user id, the context and an integer action code chosen by kind. The constructor only
 * stores its arguments; nothing happens until invoke, and each invoke starts one new coroutine.
 */
package ui.userprofile;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import com.weather.react.viewmodel.UserProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DismissAndLaunchAction implements Function0 {
    /**
     * Selects the action code passed on: kind 0 passes 0, kind 1 passes 1, kind 2 passes 3, and
     * any other value, for example 5 or -1, passes 4.
     */
    public final int kind;
    public final CoroutineScope coroutineScope;
    public final MutableState isSaving;
    public final UserProfileViewModel userProfileViewModel;
    public final String userId;
    public final Context context;

    public DismissAndLaunchAction(int i, Context context, MutableState mutableState, UserProfileViewModel userProfileViewModel, CoroutineScope coroutineScope, String str) {
        this.kind = i;
        this.coroutineScope = coroutineScope;
        this.isSaving = mutableState;
        this.userProfileViewModel = userProfileViewModel;
        this.userId = str;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The state is set to false on the calling thread before the launch, so it already
                // reads false while the coroutine is only being scheduled with
                // CoroutineStart.DEFAULT.
                this.isSaving.setValue(Boolean.FALSE);
                // EmptyCoroutineContext adds nothing to the scope's context, so the coroutine
                // inherits the scope's dispatcher and job and is cancelled along with the scope.
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UserProfileActionCoroutineKt.UserProfileActionCoroutine(this.userProfileViewModel, this.userId, this.context, 0, continuation));
                break;
            case 1:
                this.isSaving.setValue(Boolean.FALSE);
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UserProfileActionCoroutineKt.UserProfileActionCoroutine(this.userProfileViewModel, this.userId, this.context, 1, continuation));
                break;
            case 2:
                this.isSaving.setValue(Boolean.FALSE);
                // For kind 2 the code handed on is 3, not 2, so the code is not simply the kind
                // value.
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UserProfileActionCoroutineKt.UserProfileActionCoroutine(this.userProfileViewModel, this.userId, this.context, 3, continuation));
                break;
            default:
                this.isSaving.setValue(Boolean.FALSE);
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UserProfileActionCoroutineKt.UserProfileActionCoroutine(this.userProfileViewModel, this.userId, this.context, 4, continuation));
                break;
        }
        // Returns Unit without waiting for the coroutine, so the caller learns nothing of the
        // action's outcome or of any failure inside it.
        return unit;
    }
}
