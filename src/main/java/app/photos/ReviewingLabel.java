/*
 * Draws a white "审核中" (under review) text badge at 10 sp, with 6 dp horizontal and 2 dp vertical
 * padding. PhotoComposables registers it as ReviewingLabelLambda under key -373034425, the same
 * number it passes to tracing. Its layout matches RejectedLabel and differs only in the text and
 * key, so the two badges stay alike only if both are edited together.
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

public final class ReviewingLabel implements Function2 {
    public static final ReviewingLabel INSTANCE = new ReviewingLabel();

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer) $composer;
        int $changed = ((Number) i).intValue();
        // When the low two changed bits equal 2 and skipping is allowed, skipToGroupEnd reuses the
        // earlier badge instead of building the text again.
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-373034425, $changed, -1, "com.weather.react.ui.photos.ComposableSingletons$MyPhotosScreenKt.lambda-11.<anonymous> (MyPhotosScreen.kt:542)");
            }

            // padding_VpY3zN4 takes a horizontal then a vertical amount, so 6 dp goes on the left
            // and right and 2 dp on the top and bottom; the trailing nulls and zeros leave all
            // other text styling unset.
            TextKt.Text__4IGK_g(
                "审核中",
                PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(6), Dp.constructor_impl(2)),
                Color.Companion.getWhite_0d7_KjU(),
                TextUnitKt.getSp(10),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                $composer2,
                3510,
                0,
                131056
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
