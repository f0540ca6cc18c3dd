/*
 * Composes the reports screen's top bar. Compose calls invoke with a Composer and a changed-bits
 * integer. The call either skips or composes a TopAppBar titled by ProfileComposables.lambdaA. Its
 * navigation slot is a remembered composable lambda wrapping MomentLambda over the stored back
 * callback. Tracing calls bracket the body only while tracing is active, and Unit is returned in
 * both cases.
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
 * Transparent top bar with back navigation for the reports screen.
 */
public final class MyReportsTopBar implements Function2 {
    /**
     * Given to MomentLambda with 24; this class keeps no other state.
     */
    public final Function0 onBackClick;

    public MyReportsTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Compose skip rule: the low two changed bits must equal 2 and the composer must be
        // skipping before the body is bypassed.
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(12337542, changed, -1, "com.weather.react.ui.settings.MyReportsScreen.<anonymous> (MyReportsScreen.kt:99)");
            }
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(461615232, true, new MomentLambda(onBackClick, 24), composer, 54);
            // The container and scrolled-container colors are transparent. The three remaining
            // color slots are passed as 0L.
            AppBarKt.TopAppBar_GHTll3U((Function2) ProfileComposables.lambdaA, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
