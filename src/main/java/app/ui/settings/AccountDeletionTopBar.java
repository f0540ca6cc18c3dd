/*
 * Draws the account deletion screen's top bar as a Compose function object. invoke takes the
 * Composer and the changed-bits integer, and then either skips or composes a TopAppBar. The title
 * slot is SettingsComposables2.lambdaA. The navigation slot is a remembered composable lambda that
 * wraps MomentLambda built over the stored back callback. Trace start and end calls bracket the
 * body only while tracing is active.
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
 * Top bar with back navigation for the account deletion screen.
 */
public final class AccountDeletionTopBar implements Function2 {
    /**
     * Passed into MomentLambda with 16; the same callback is reused on every recomposition.
     */
    public final Function0 onBackClick;

    public AccountDeletionTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // This is the Compose skip rule. When the low two changed bits equal 2 and the composer
        // reports skipping, skipToGroupEnd keeps the earlier output instead of composing the bar
        // again.
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1049288720, changed, -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:57)");
            }
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1395541046, true, new MomentLambda(onBackClick, 16), composer, 54);
            // Only the container and scrolled-container colors are set, and both are transparent.
            // The other three color arguments are passed as 0L.
            AppBarKt.TopAppBar_GHTll3U((Function2) SettingsComposables2.lambdaA, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
