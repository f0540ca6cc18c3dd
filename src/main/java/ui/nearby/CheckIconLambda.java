/*
 * Draws the same accent-tinted filled check icon as CheckIconAltLambda through one shared
 * INSTANCE. NearbyComposableLambdas wraps it under key 1723519122, so the two icons are kept apart
 * only by their keys.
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

public final class CheckIconLambda implements Function2 {
    public static final CheckIconLambda INSTANCE = new CheckIconLambda();

    public CheckIconLambda() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips re-emitting the icon when the flags show no change and the composer is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1723519122, changed, -1, "com.weather.react.ui.nearby.ComposableSingletons$MoreFiltersScreenKt.lambda-6.<anonymous> (MoreFiltersScreen.kt:842)");
        }
        IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.INSTANCE.getDefault()), null, null, ThemeColors.accent(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
