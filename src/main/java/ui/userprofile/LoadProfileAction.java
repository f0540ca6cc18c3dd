/*
 * Click callback that starts loading the shown profile in a coroutine, guarded by loadingState. It
 * reads the current profile from the UI state and marks loadingState true. It then launches
 * LoadProfileCoroutine in the given scope with the profile, the captured states, the user id and
 * both callbacks.
 */
package ui.userprofile;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.state.UserProfileUiState;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoadProfileAction implements Function0 {
    /**
     * Re-entry guard shared with the coroutine. Nothing in this class sets it back to false.
     */
    public final MutableState loadingState;
    public final State profileState;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState editingState;
    public final State followState;
    public final MutableState sheetState;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState savingState;
    public final String userId;
    public final Function1 onResult;
    public final Function0 onDone;

    public LoadProfileAction(MutableState mutableState, State state, CoroutineScope coroutineScope, Context context, MutableState mutableState2, State state2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, String str, Function1 function1, Function0 function0) {
        this.loadingState = mutableState;
        this.profileState = state;
        this.scope = coroutineScope;
        this.context = context;
        this.editingState = mutableState2;
        this.followState = state2;
        this.sheetState = mutableState3;
        this.dialogState = mutableState4;
        this.errorState = mutableState5;
        this.savingState = mutableState6;
        this.userId = str;
        this.onResult = function1;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        // While loadingState is true, repeated taps do nothing.
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            Profile profile = ((UserProfileUiState) this.profileState.getValue()).profile;
            // If no profile is loaded yet, the tap is ignored and loadingState stays false.
            if (profile != null) {
                // The flag is set before launch, so a second call that arrives before the
                // coroutine runs already sees the guard.
                this.loadingState.setValue(Boolean.TRUE);
                // The coroutine receives the profile snapshot read above, not the State, so later
                // state changes do not alter what it loads.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProfileCoroutine(profile, this.context, this.editingState, this.loadingState, this.followState, this.sheetState, this.dialogState, this.errorState, this.savingState, this.userId, this.onResult, this.onDone, null));
            }
        }
        return Unit.INSTANCE;
    }
}
