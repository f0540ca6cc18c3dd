/*
 * Draws a text button whose click action is built around the captured MutableState and whose label
 * is built from displayState. There are two forms, selected by variant: 0 for the friend-requests
 * screen and any other value for the user profile screen. The click action is remembered the first
 * time its group composes and reused after that. The label goes through rememberComposableLambda,
 * with a fresh CameraUriFactory built on each pass.
 */
package ui.friends;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import altatro.FlagSetter;

public final class RequestActionButtonComposable implements Function2 {
    public final int variant;
    public final MutableState mutableState;
    /**
     * Passed only to the label factory, never to the click action, so changes in it leave the
     * remembered click action untouched.
     */
    public final State displayState;

    public RequestActionButtonComposable(MutableState mutableState, State displayState, int variant) {
        this.variant = variant;
        this.mutableState = mutableState;
        this.displayState = displayState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Read once before the switch so both branches use the same mask for their skip test.
        int intValue = ((Number) obj2).intValue();

        switch (variant) {
            case 0:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1900940205, intValue, -1,
                                "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:252)");
                    }
                    composer.startReplaceGroup(-1234668371);
                    Object obj6 = composer.rememberedValue();
                    // Created only when the slot is empty, so it is not rebuilt if a different
                    // MutableState is captured later.
                    if (obj6 == Composer.Companion.getEmpty()) {
                        obj6 = new StateUpdateAction(6, mutableState);
                        composer.updateRememberedValue(obj6);
                    }
                    composer.endReplaceGroup();
                    // rememberComposableLambda keeps one lambda object per key at this position,
                    // so TextButton sees a stable content instance while the CameraUriFactory
                    // built here with code 0 supplies the current body.
                    ButtonKt.TextButton((Function0) obj6, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1889822474, true, new CameraUriFactory(displayState, 0), composer, 54), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-879681728, intValue, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1015)");
                    }
                    composer.startReplaceGroup(307368727);
                    Object obj8 = composer.rememberedValue();
                    if (obj8 == Composer.Companion.getEmpty()) {
                        // Uses FlagSetter rather than the StateUpdateAction of the first branch;
                        // both wrap the same MutableState.
                        obj8 = new FlagSetter(29, mutableState);
                        composer.updateRememberedValue(obj8);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) obj8, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-395062621, true, new CameraUriFactory(displayState, 8), composer, 54), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
