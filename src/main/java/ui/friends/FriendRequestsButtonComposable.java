/*
 * Draws the optional text-button slot of the friend-requests screen. When hideAction is false it
 * shows a TextButton whose label is the shared lambda7 body. The button's click action is built
 * from the two captured states and remembered at this composition position.
 */
package ui.friends;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.auth.StateResetAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FriendRequestsButtonComposable implements Function2 {
    /**
     * When true the slot draws nothing, though trace events are still opened and closed around the
     * empty body.
     */
    public final boolean hideAction;
    public final MutableState firstState;
    public final MutableState secondState;

    public FriendRequestsButtonComposable(MutableState firstState, MutableState secondState, boolean hideAction) {
        this.hideAction = hideAction;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole body when the low two bits of the mask equal 2 and the composer allows
        // skipping; a mask of 6 gives 6 & 3 = 2 and can skip, while 0 or 1 always runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1212434454, intValue, -1,
                        "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:279)");
            }
            if (!this.hideAction) {
                composer.startReplaceGroup(-1234640365);
                MutableState mutableState = this.firstState;
                MutableState mutableState2 = this.secondState;
                // The action is created only when the slot is empty, the first time this group
                // composes; it is not rebuilt if different states are captured later.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new StateResetAction(mutableState, mutableState2, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) FriendRequestsComposableLambdas.lambda7, composer, 805306374, 510);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
