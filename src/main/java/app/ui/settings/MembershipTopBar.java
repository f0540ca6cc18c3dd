/*
 * Composes the membership purchases screen's top bar using Compose's function-object convention.
 * invoke receives the Composer and the changed bits and skips when nothing changed. Otherwise it
 * builds a transparent TopAppBar with FlowComposables.lambda1 as the title. The navigation slot is
 * a remembered lambda built from MomentLambda over the stored back callback. Tracing calls wrap
 * the body only while a trace is running.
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
 * Transparent top bar with back navigation button for the membership purchases screen.
 */
public final class MembershipTopBar implements Function2 {
    /**
     * Handed to MomentLambda together with 23 on every composition.
     */
    public final Function0 onBackClick;

    public MembershipTopBar(Function0 onBackClick) {
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two changed bits equal 2 and the composer is skipping, the earlier output
        // is kept through skipToGroupEnd.
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(774561871, changed, -1, "com.weather.react.ui.settings.MembershipPurchasesScreen.<anonymous> (MembershipPurchasesScreen.kt:83)");
            }
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-468623927, true, new MomentLambda(onBackClick, 23), composer, 54);
            // Both colors that are set, container and scrolled container, are transparent. The
            // remaining three color arguments are 0L.
            AppBarKt.TopAppBar_GHTll3U((Function2) FlowComposables.lambda1, null, (Function2) composableLambdaRememberComposableLambda, null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
