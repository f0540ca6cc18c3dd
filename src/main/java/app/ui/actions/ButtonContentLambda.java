/*
 * Renders one of five pieces of dialog content inside a composable slot, chosen by the fixed kind.
 * Three variants show a text button whose click action is remembered once for its place in the
 * composition. One shows a text button only while the first state is true. One shows a line of
 * text built from both states. Each call either runs its body or, when Compose allows, skips and
 * keeps the previous output. The click actions are built from the same state objects this content
 * reads.
 */
package app.ui.actions;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.auth.StateResetAction;
import app.login.LoginButtonLabels;
import app.ui.main.ComposeLambdas2;
import ui.userprofile.ComposableSingletons;
import ui.userprofile.FlagResetAction;

/** Composable content for dialog buttons and text; {@code kind} selects the variant. */
public final class ButtonContentLambda implements Function2 {
    /**
     * Fixed at construction. Values 0, 1, 2 and 3 each pick their own branch; 4 and every other
     * value fall to the last branch, which uses LoginButtonLabels content.
     */
    public final int kind;
    /**
     * For kinds 2 and 3 its value must be a Boolean. Reading it during composition makes a change
     * to it recompose this content, and a null value fails on unboxing with a
     * NullPointerException.
     */
    public final MutableState firstState;
    /**
     * Given with the first state to the remembered StateResetAction for kinds 0, 1 and the
     * default. It is wrapped alone in FlagResetAction for kind 2 and read as the String text for
     * kind 3.
     */
    public final MutableState secondState;

    public ButtonContentLambda(MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object compArg, Object flgsArg) {
        Composer composer = (Composer) compArg;
        // Compose flags for this call; only their low two bits are tested below.
        int i = ((Number) flgsArg).intValue();
        switch (kind) {
            case 0:
                // The body runs unless the low two bits equal 2 and the composer reports it may
                // skip. For example, flags 2 with skipping allowed go to skipToGroupEnd, while
                // flags 0 or 3 always compose.
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    // The trace start and end calls bracket the body and run only while a trace is
                    // in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-333670685, i, -1, "com.weather.react.ui.chat.ChatPlusActionSheetView.<anonymous> (ChatPlusActionSheetView.kt:452)");
                    }
                    // The replace group gives the remembered action a stable slot, and its start
                    // and end calls must stay paired around the remember step.
                    composer.startReplaceGroup(15649570);
                    Object obj = composer.rememberedValue();
                    // The slot holds the Empty marker only on the first composition at this
                    // position. The action is therefore created once, and later recompositions
                    // reuse the stored object even if this lambda now holds different state
                    // objects.
                    if (obj == Composer.Companion.getEmpty()) {
                        obj = new StateResetAction(firstState, secondState, 3);
                        composer.updateRememberedValue(obj);
                    }
                    Function0 onClick = (Function0) obj;
                    composer.endReplaceGroup();
                    // Only onClick and the label content are supplied; the remaining arguments are
                    // null or false.
                    ButtonKt.TextButton(
                            onClick, null, false, null, null,
                            null, null, null, null,
                            (Function3) ButtonLambdas.plusActionSheetButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously emitted button and its remembered action as
                    // they were.
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1836787346, i, -1, "com.weather.react.ui.main.MessagesPage.<anonymous>.<anonymous>.<anonymous> (MessagesPage.kt:430)");
                    }
                    // Follows the same pattern as kind 0 under its own group key, so this
                    // remembered action has its own slot.
                    composer.startReplaceGroup(1268479168);
                    Object obj = composer.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        // The third argument differs per branch (3 here, 3 for kind 0, 19 for the
                        // default) and is passed to StateResetAction as is.
                        obj = new StateResetAction(firstState, secondState, 7);
                        composer.updateRememberedValue(obj);
                    }
                    Function0 onClick = (Function0) obj;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(
                            onClick, null, false, null, null,
                            null, null, null, null,
                            (Function3) ComposeLambdas2.lambda6, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 2:
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-896969278, i, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1093)");
                    }
                    // The button exists only while the first state is true. When the state turns
                    // false, the group and its remembered FlagResetAction leave the composition,
                    // so a later true creates a fresh action.
                    if (((Boolean) firstState.getValue()).booleanValue()) {
                        composer.startReplaceGroup(307441175);
                        Object obj = composer.rememberedValue();
                        if (obj == Composer.Companion.getEmpty()) {
                            // FlagResetAction gets only the second state, unlike the
                            // StateResetAction branches, which take both.
                            obj = new FlagResetAction(2, secondState);
                            composer.updateRememberedValue(obj);
                        }
                        Function0 callback = (Function0) obj;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(
                                callback, null, false, null, null,
                                null, null, null, null,
                                (Function3) ComposableSingletons.userProfileButtonContent, composer, 805306374, 510);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 3:
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-160866593, i, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1066)");
                    }
                    // Kind 3 reads the second state as the displayed text; a value that is not a
                    // String fails the cast with a ClassCastException.
                    State textState = secondState;
                    String text;
                    // When the first state is true, a fixed suffix is appended: a text of "A"
                    // becomes "A" followed by the suffix. A null text becomes the word null plus
                    // the suffix. When the state is false, the text is shown unchanged.
                    if (((Boolean) firstState.getValue()).booleanValue()) {
                        String suffix = "，开通会员可提升收藏数量上限";
                        text = ((String) textState.getValue()) + suffix;
                    } else {
                        text = ((String) textState.getValue());
                    }
                    // Only the text is supplied; every style argument is left as zero, null or
                    // false.
                    TextKt.Text__4IGK_g(
                            text, null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Reached for kind 4 and for any value not matched above.
            default:
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2113278408, i, -1, "com.weather.react.ui.auth.LoginPage.<anonymous> (LoginPage.kt:594)");
                    }
                    composer.startReplaceGroup(1528079467);
                    Object obj = composer.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        obj = new StateResetAction(firstState, secondState, 19);
                        composer.updateRememberedValue(obj);
                    }
                    Function0 onClick = (Function0) obj;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(
                            onClick, null, false, null, null,
                            null, null, null, null,
                            (Function3) LoginButtonLabels.loginButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        // Unit is returned from every branch, whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
