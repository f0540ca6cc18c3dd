/*
 * Supplies the bodies of five different composable slots, chosen by the id fixed at construction,
 * with two untyped captured values whose meaning depends on that id. Id 0 builds a medium top app
 * bar, 1 a text button, 2 an onboarding progress bar and 3 a teenager mode settings row. Any other
 * id builds a colored top app bar with a title and a navigation button. Each branch first checks
 * the change flags and closes the group without drawing when the low two bits are 2 and the
 * composer can skip. The captured values are cast inside each branch, so a mismatched pair only
 * fails when that branch runs.
 */
package app.ui.main;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ads.TeenagerMode;
import app.moments.ui.ChipLabelContentKt;
import app.model.OnboardingComponents;
import app.model.OnboardingStep;
import app.region.ThemeColors;
import app.tasks2.ClickAction;
import app.ui.actions.ActionLambda;
import app.ui.actions.RowButtonContent;
import app.ui.settings.SettingsUi;
import com.weather.react.ui.onboarding.OnboardingViewModel;
import app.ui.ComposeLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * Ids outside 0 to 3, including negative ones, all reach the default branch.
     */
    public final int id;
    /**
     * Id 0 expects a TopAppBarScrollBehavior, 1 a Context, 2 an OnboardingViewModel, 3 a Function0
     * click handler, and the default branch a String title.
     */
    public final Object first;
    /**
     * Ids 0 and 1 expect a MutableState, 2 a State holding an OnboardingStep, 3 a Context, and the
     * default branch a Function0 for the navigation button.
     */
    public final Object second;

    public ScreenContentLambda(int i, Object firstValue, Object secondValue) {
        this.id = i;
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) flags).intValue();
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1678372360, changedFlags, -1, "com.weather.react.ui.main.VisitorsPage.<anonymous> (VisitorsPage.kt:121)");
                    }
                    TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                    // The same background color is read twice, so the bar keeps one color whether
                    // or not content has scrolled under it.
                    long containerColor = ThemeColors.backgroundColor(composer, 0);
                    long scrolledContainerColor = ThemeColors.backgroundColor(composer, 0);
                    TopAppBarColors colors = topAppBarDefaults.mediumTopAppBarColors_zjMxDiM(containerColor, scrolledContainerColor, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 28);
                    // Zero insets on every side keep the bar from adding space for system bars.
                    WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                    // The title comes from LockHolder.j and the action row from RowButtonContent
                    // kind 1 over the second value. The first value is the scroll behavior the bar
                    // follows.
                    AppBarKt.MediumTopAppBar_oKE7A98((Function2) LockHolder.j, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-638330740, true, new RowButtonContent(1, (MutableState) secondValue), composer, 54), 0.0f, 0.0f, insets, colors, (TopAppBarScrollBehavior) firstValue, composer, 3078, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) flags).intValue();
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2038897005, changedFlags, -1, "com.weather.react.ui.membership.RedeemGiftCardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RedeemGiftCardScreen.kt:130)");
                    }
                    // The replace group brackets the remembered click action so its slot stays in
                    // place; the start and end calls must stay paired.
                    composer.startReplaceGroup(-2072102534);
                    boolean changedInstance = composer.changedInstance((Context) firstValue);
                    MutableState mutableState = (MutableState) secondValue;
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt only when a different Context instance arrives or
                    // nothing has been remembered yet. Passing a different MutableState alone
                    // keeps the old action, which still holds the old state.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ClickAction((Context) firstValue, mutableState, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The button pastes the clipboard's code (ClickAction kind 1), so it reads 粘贴.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3<RowScope, Composer, Integer, Unit>) (scope, c, changed) -> {
                        TextKt.Text__4IGK_g("粘贴", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 131070);
                        return Unit.INSTANCE;
                    }, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) flags).intValue();
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1132999698, changedFlags, -1, "com.weather.react.ui.onboarding.OnboardingContainerScreen.<anonymous> (OnboardingContainerScreen.kt:78)");
                    }
                    // Reading the State's value here subscribes this scope, so a new step
                    // recomposes the progress bar.
                    OnboardingStep onboardingStep = (OnboardingStep) ((State) secondValue).getValue();
                    OnboardingViewModel onboardingViewModel = (OnboardingViewModel) firstValue;
                    // The bar's fraction comes from the position of the step read above. For
                    // example, position 2 with stepCount 5 gives
                    // 0.4. The division is floating point, so a zero count yields Infinity or NaN
                    // rather than an exception.
                    float position = onboardingStep.position;
                    float progress = position / OnboardingStep.stepCount;
                    composer.startReplaceGroup(-1539401708);
                    // The two checks are joined with a non-short-circuit or, so both changed calls
                    // run and record their slots on every pass.
                    boolean changed = composer.changed(secondValue) | composer.changedInstance(firstValue);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // ActionLambda kind 18 over the view model and the step State, remembered
                        // until either of them changes.
                        ActionLambda actionLambda = new ActionLambda(18, onboardingViewModel, (State) secondValue);
                        composer.updateRememberedValue(actionLambda);
                        rememberedValue = actionLambda;
                    }
                    composer.endReplaceGroup();
                    // The bar receives the step, the computed fraction and the remembered action.
                    OnboardingComponents.ProgressBar(onboardingStep, progress, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) flags).intValue();
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(492422280, changedFlags, -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:331)");
                    }
                    composer.startReplaceGroup(41290659);
                    Object rememberedValue = composer.rememberedValue();
                    // The TeenagerMode instance is fetched once for this slot with no key, so a
                    // different Context passed later does not fetch it again.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = TeenagerMode.lock.getInstance((Context) secondValue);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    TeenagerMode teenagerMode = (TeenagerMode) rememberedValue;
                    composer.endReplaceGroup();
                    // The mode flow is collected as state, so each new value from the flow
                    // recomposes this row with the matching subtitle.
                    boolean booleanValue = ((Boolean) SnapshotStateKt.collectAsState(teenagerMode.getTeenagerModeFlow(), null, composer, 0, 1).getValue()).booleanValue();
                    // The subtitle is chosen by the collected flag, and the first value becomes
                    // the row's click handler.
                    SettingsUi.settingsItem("青少年模式", booleanValue ? "已开启" : "未开启", 0L, (Function0) firstValue, false, composer, 24582, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) flags).intValue();
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(876814996, changedFlags, -1, "com.weather.react.ui.webview.WebViewScreen.<anonymous> (WebViewActivity.kt:76)");
                    }
                    // A fixed size value handed to ChipLabelContent together with the title text.
                    int i = 16;
                    // The title and navigation slots are remembered under fixed keys, so the same
                    // lambda objects survive recomposition.
                    ComposableLambda titleLambda = ComposableLambdaKt.rememberComposableLambda(-373259440, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                        ChipLabelContentKt.ChipLabelContent((String) firstValue, i, c, 0);
                        return Unit.INSTANCE;
                    }, composer, 54);
                    ComposableLambda navigationLambda = ComposableLambdaKt.rememberComposableLambda(197012366, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                        // The navigation button runs the second value on click and draws its
                        // content from ComposeLambdas.webViewContent.
                        IconButtonKt.IconButton((Function0) secondValue, null, false, null, null, (Function2) ComposeLambdas.webViewContent, c, 196608, 30);
                        return Unit.INSTANCE;
                    }, composer, 54);
                    TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int themeStable = MaterialTheme.$stable;
                    // The container takes the theme's primary color, and both the navigation icon
                    // and the title take onPrimary. The other colors and slots keep their
                    // defaults.
                    AppBarKt.TopAppBar_GHTll3U((Function2) titleLambda, null, (Function2) navigationLambda, null, 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(materialTheme.getColorScheme(composer, themeStable).getPrimary_0d7_KjU(), 0L, materialTheme.getColorScheme(composer, themeStable).getOnPrimary_0d7_KjU(), materialTheme.getColorScheme(composer, themeStable).getOnPrimary_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
