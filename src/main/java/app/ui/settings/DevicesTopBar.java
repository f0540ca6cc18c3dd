/*
 * Composes the devices screen's top bar. invoke either skips when Compose reports nothing changed,
 * or builds a TopAppBar. The title is SettingsScreenComposables.lambda1. The navigation slot is a
 * remembered composable lambda around MomentLambda with the stored back callback. Trace start and
 * end calls bracket the body only while tracing is active. Each invocation returns Unit.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Transparent top bar with back navigation for the devices screen.
 */
public final class DevicesTopBar implements Function2 {
    /**
     * Forwarded to MomentLambda with 19 each time the bar composes.
     */
    public final Function0 onBackClick;

    public DevicesTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skipping happens only when the low two changed bits are 2 and the composer is skipping.
        // In every other case the bar is composed in full.
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1128681840, changed, -1, "com.weather.react.ui.settings.DevicesScreen.<anonymous> (DevicesScreen.kt:106)");
            }
            // MomentLambda gets the back callback plus 19. The other top bars pair the same kind
            // of callback with 16, 23, 24 and 26.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(673383402, true, new MomentLambda(onBackClick, 19), composer, 54);
            // Container and scrolled-container colors are both transparent, so the bar stays
            // see-through while content scrolls. The title is
            // SettingsScreenComposables.lambda1.
            AppBarKt.TopAppBar_GHTll3U((Function2) SettingsScreenComposables.lambda1, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
