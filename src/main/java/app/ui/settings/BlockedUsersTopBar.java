/*
 * Composable content for the blocked-users top app bar. It takes its title from
 * BlockedUsersComposables.lambdaA, puts the captured back callback behind a navigation icon and
 * makes the bar transparent. invoke receives the Composer and a changed-bit mask, then either
 * emits the bar or skips.
 */
package app.ui.settings;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockedUsersTopBar implements Function2 {

    public final Function0 $onBack;

    public BlockedUsersTopBar(Function0 function0) {
        this.$onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Number) obj2).intValue();
        // The body runs unless the low two mask bits equal 2 and the composer allows skipping. For
        // example, $dirty 6 gives 6 & 3 = 2, so a skipping composer reuses the earlier output
        // through skipToGroupEnd.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2116356537, $dirty, -1, "com.weather.react.ui.settings.BlockedUsersScreen.<anonymous> (BlockedUsersScreen.kt:102)");
            }
            Function2 function2 = BlockedUsersComposables.lambdaA;
            // The navigation-icon lambda built around $onBack is remembered, so it survives
            // recomposition instead of being rebuilt on every pass.
            Function2 function22 = ComposableLambdaKt.rememberComposableLambda(-1253588851, true, new MomentLambda(this.$onBack, 17), $composer, 54);
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // Both the normal and scrolled container colors are transparent, so the screen shows
            // through the bar. The three 0L slots keep the library defaults.
            TopAppBarColors colors = topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, $composer, (TopAppBarDefaults.$stable << 15) | 54, 28);
            AppBarKt.TopAppBar_GHTll3U(function2, null, function22, null, 0.0f, null, colors, null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
