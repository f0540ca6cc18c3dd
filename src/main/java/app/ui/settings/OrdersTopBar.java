/*
 * Composes the orders screen's top bar. invoke takes the Composer and changed bits, and skips when
 * Compose reports nothing changed. Otherwise it builds a TopAppBar with AboutComposables.lambdaA
 * as the title. The navigation slot is a remembered composable lambda that wraps MomentLambda over
 * the stored back callback. Trace start and end calls run only while tracing is active.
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
 * Top bar with transparent background and back navigation button for the orders screen.
 */
public final class OrdersTopBar implements Function2 {
    /**
     * Passed into MomentLambda with 26; no other code in this class reads it.
     */
    public final Function0 onBackClick;

    public OrdersTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The bar is composed unless the low two changed bits equal 2 and the composer reports
        // skipping. In that case skipToGroupEnd reuses the earlier output.
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1087955682, changed, -1, "com.weather.react.ui.settings.OrdersScreen.<anonymous> (OrdersScreen.kt:85)");
            }
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-2079716124, true, new MomentLambda(onBackClick, 26), composer, 54);
            // Container and scrolled-container colors are both transparent, and the other three
            // color arguments are 0L.
            AppBarKt.TopAppBar_GHTll3U((Function2) AboutComposables.lambdaA, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
