/*
 * Renders one of four text buttons on the user profile screen as a composable lambda, chosen by
 * variant. Each branch follows the same path: honor the skip check, open a replace group, remember
 * a DismissAndLaunchAction built from the captured context, state, view model, scope and user id,
 * close the group, then pass that action to TextButton as its click handler. The branches differ
 * only in group key, action variant and label singleton. The remembered action is rebuilt only
 * when scope, view model, user id or context changes.
 */
package ui.userprofile;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.weather.react.viewmodel.UserProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileActionButton implements Function2 {

    // Selects which of the profile screen's text buttons this lambda renders.
    public final int variant;
    /**
     * Scope, view model, user id and context are the four inputs the remember check compares. A
     * new value for any of them rebuilds the click action.
     */
    public final CoroutineScope _scope;
    public final UserProfileViewModel _viewModel;
    public final String _userId;
    public final Context _context;
    /**
     * Handed to each DismissAndLaunchAction but not compared by the remember check. Replacing it
     * with another state object alone keeps the previously built action.
     */
    public final MutableState state;

    public ProfileActionButton(int i, Context context, MutableState mutableState, UserProfileViewModel userProfileViewModel, CoroutineScope coroutineScope, String str) {
        this.variant = i;
        this._scope = coroutineScope;
        this._viewModel = userProfileViewModel;
        this._userId = str;
        this._context = context;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Read once and shared by every branch.
        MutableState state = this.state;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // If the low two bits of the changed flags equal 2 and the composer is skipping,
                // nothing is emitted and the remembered slot is left untouched.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // traceEventStart here and traceEventEnd after the button sit under the same
                // check, so start and end stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2043025859, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:821)");
                }
                // Each branch opens a replace group with its own key, so the remembered actions of
                // different variants do not share a slot. endReplaceGroup must follow before the
                // button is emitted.
                composer.startReplaceGroup(307167271);
                // Uses bitwise OR, not ||, so all four comparisons run every time. Each comparison
                // also records the current value for the next recomposition, and short-circuiting
                // would skip that for the later inputs.
                boolean changedInstance = composer.changedInstance(this._scope) | composer.changedInstance(this._viewModel) | composer.changed(this._userId) | composer.changedInstance(this._context);
                Object rememberedValue = composer.rememberedValue();
                // The action is built on first composition, when the slot holds Composer.Empty, or
                // when any compared input changed. Otherwise the stored instance is reused, and
                // TextButton gets the same callback object.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    // Button variants map to action variants 0→0, 1→1, 2→2 and default→3.
                    rememberedValue = new DismissAndLaunchAction(0, this._context, state, this._viewModel, this._scope, this._userId);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The label comes from a shared singleton for this button, and the remembered
                // action is the only per-instance argument. The other parameters are passed as
                // null or false.
                ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonLabelAt821, composer, 805306368, 510);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Same steps as variant 0, with its own group key, action variant 1 and label
            // buttonLabelAt855.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(95814014, intValue2, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:855)");
                }
                composer2.startReplaceGroup(307200698);
                boolean changedInstance2 = composer2.changedInstance(this._scope) | composer2.changedInstance(this._viewModel) | composer2.changed(this._userId) | composer2.changedInstance(this._context);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new DismissAndLaunchAction(1, this._context, state, this._viewModel, this._scope, this._userId);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 function02 = (Function0) rememberedValue2;
                composer2.endReplaceGroup();
                ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonLabelAt855, composer2, 805306368, 510);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Same steps with action variant 2 and label buttonLabelAt961.
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2077600959, intValue3, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:961)");
                }
                composer3.startReplaceGroup(307318751);
                boolean changedInstance3 = composer3.changedInstance(this._scope) | composer3.changedInstance(this._viewModel) | composer3.changed(this._userId) | composer3.changedInstance(this._context);
                Object rememberedValue3 = composer3.rememberedValue();
                if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new DismissAndLaunchAction(2, this._context, state, this._viewModel, this._scope, this._userId);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                Function0 function03 = (Function0) rememberedValue3;
                composer3.endReplaceGroup();
                ButtonKt.TextButton(function03, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonLabelAt961, composer3, 805306368, 510);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 to 2 lands here and builds action variant 3 with label
            // buttonLabelAt787. An out-of-range number still renders this button rather than
            // failing.
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(113101564, intValue4, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:787)");
                }
                composer4.startReplaceGroup(307134497);
                boolean changedInstance4 = composer4.changedInstance(this._scope) | composer4.changedInstance(this._viewModel) | composer4.changed(this._userId) | composer4.changedInstance(this._context);
                Object rememberedValue4 = composer4.rememberedValue();
                if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new DismissAndLaunchAction(3, this._context, state, this._viewModel, this._scope, this._userId);
                    composer4.updateRememberedValue(rememberedValue4);
                }
                Function0 function04 = (Function0) rememberedValue4;
                composer4.endReplaceGroup();
                ButtonKt.TextButton(function04, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonLabelAt787, composer4, 805306368, 510);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
