/*
 * Draws an 18 dp filled star icon whose tint follows isFavoriteActive: white when the flag is
 * true, otherwise the theme's on-surface-variant color.
 */
package ui.nearby;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteStarIcon implements Function2 {
    /**
     * Captured once at construction, so the tint only changes when a new instance is built with
     * the new flag.
     */
    public final boolean isFavoriteActive;

    public FavoriteStarIcon(boolean isFavoriteActive) {
        this.isFavoriteActive = isFavoriteActive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2136903184, intValue, -1, "com.weather.react.ui.nearby.FilterBar.<anonymous>.<anonymous> (FilterBar.kt:69)");
            }
            ImageVector star = StarKt.getStar(Icons.Filled.INSTANCE);
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18));
            // The theme color lookup is a composable read made only in the inactive branch, so it
            // is wrapped in a replace group to keep the slot layout consistent whichever branch
            // runs.
            composer.startReplaceGroup(-356956326);
            long tint = this.isFavoriteActive ? Color.Companion.getWhite_0d7_KjU() : MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
            composer.endReplaceGroup();
            // The content description is a fixed string, so accessibility services announce the
            // same text whether or not the favorite is active.
            IconKt.Icon_ww6aTOc(star, "收藏", modifier, tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
