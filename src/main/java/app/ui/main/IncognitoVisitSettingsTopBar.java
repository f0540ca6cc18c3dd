/*
 * Builds a transparent top app bar with no window insets, a shared title, a navigation slot tied
 * to onBack and an actions slot. The constructor just stores a context, three State objects, a
 * view model, a coroutine scope and the back callback. invoke forwards all seven to
 * IncognitoTopBarContent for the actions slot and passes onBack alone to the navigation slot. Both
 * slots come from rememberComposableLambda, so they keep their identity across passes while their
 * blocks are replaced with the instances built in the current pass.
 */
package app.ui.main;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.ui.actions.ComposeSlot;

import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IncognitoVisitSettingsTopBar implements Function2 {
    public final Function0 onBack;
    public final CoroutineScope appState;
    public final IncognitoVisitSettingsViewModel incognitoViewModel;
    public final State uiState;
    public final Context context;
    public final State statusState;
    public final State loadingState;

    public IncognitoVisitSettingsTopBar(Context context, State uiState, State statusState, State loadingState, IncognitoVisitSettingsViewModel incognitoViewModel, CoroutineScope appState, Function0 onBack) {
        this.onBack = onBack;
        this.appState = appState;
        this.incognitoViewModel = incognitoViewModel;
        this.uiState = uiState;
        this.context = context;
        this.statusState = statusState;
        this.loadingState = loadingState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // With no changed inputs reported and skipping allowed, the bar keeps its last output and
        // neither slot object is rebuilt.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1227346422, intValue, -1, "com.weather.react.ui.main.IncognitoVisitSettingsPage.<anonymous> (IncognitoVisitSettingsPage.kt:92)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // Default mask 28 sets bits 2, 3 and 4, so the three 0L colors fall back to their
            // defaults and only the two transparent ones apply.
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 0x36, 28);
            // Zero insets on all four sides keep the bar from adding system bar padding of its
            // own.
            WindowInsets windowInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            ComposableLambda composableLambda = SharedLambdas.appBarLambda;
            Function0 onBack = this.onBack;
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-188179760, true, new ComposeSlot(onBack, 7), composer, 54);
            State statusState = this.statusState;
            State loadingState = this.loadingState;
            Context context = this.context;
            State uiState = this.uiState;
            IncognitoVisitSettingsViewModel incognitoVisitSettingsViewModel = this.incognitoViewModel;
            CoroutineScope appState = this.appState;
            // Default mask 146 is 2 + 16 + 128, which is bits 1, 4 and 7, so the null modifier,
            // the 0.0f height and the null scroll behavior all use their defaults.
            AppBarKt.TopAppBar_GHTll3U(composableLambda, null, rememberComposableLambda, ComposableLambdaKt.rememberComposableLambda(-1054302727, true, new IncognitoTopBarContent(appState, incognitoVisitSettingsViewModel, uiState, context, onBack, statusState, loadingState), composer, 54), 0.0f, windowInsets, colors, null, composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
