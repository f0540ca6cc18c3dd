/*
 * Draws the default filled check icon from Compose's material icons, tinted with
 * ThemeColors.accent, as a body with no inputs of its own. Callers share the single INSTANCE, and
 * NearbyComposableLambdas wraps it under key -1034356672.
 */
package ui.nearby;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckIconAltLambda implements Function2 {
    public static final CheckIconAltLambda INSTANCE = new CheckIconAltLambda();

    public CheckIconAltLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the flags report nothing new and the composer allows skipping, it jumps to the
        // group end and keeps the previous icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1034356672, changed, -1, "com.weather.react.ui.nearby.ComposableSingletons$MoreFiltersScreenKt.lambda-7.<anonymous> (MoreFiltersScreen.kt:867)");
        }
        IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.INSTANCE.getDefault()), null, null, ThemeColors.accent(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
