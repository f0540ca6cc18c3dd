/*
 * Draws a small white "已拒绝" (rejected) text badge at 10 sp, padded 6 dp left and right and 2 dp
 * top and bottom. PhotoComposables registers this singleton as RejectedLabelLambda under key
 * -2003146256, which matches its trace key.
 */
package app.photos;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RejectedLabel implements Function2 {
    public static final RejectedLabel INSTANCE = new RejectedLabel();

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer)$composer;
        int $changed = ((Number)i).intValue();
        // Redraws unless the low changed bits equal 2 while the composer is skipping; then the
        // text is unchanged and skipToGroupEnd keeps the previous output.
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-2003146256, $changed, -1, "com.weather.react.ui.photos.ComposableSingletons$MyPhotosScreenKt.lambda-12.<anonymous> (MyPhotosScreen.kt:559)");
            }

            // Only text, modifier, color and font size are chosen; the run of null, 0L, 0 and
            // false arguments leaves every other style option unset.
            TextKt.Text__4IGK_g("已拒绝",
            PaddingKt.padding_VpY3zN4(
            Modifier.Companion,
            Dp.constructor_impl(6),
            Dp.constructor_impl(2)
            ),
            Color.Companion.getWhite_0d7_KjU(),
            TextUnitKt.getSp(10),
            null, null, null,
            0L,
            null,
            null,
                    0L, 0, false, 0, 0, null, null,
            $composer2, 3510, 0, 131056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
