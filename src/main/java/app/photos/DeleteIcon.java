/*
 * Draws the default filled Delete icon in white, padded 6 dp on every side, with the screen-reader
 * label "删除" (delete). PhotoComposables registers this singleton as DeleteIconLambda under key
 * -1761589142, the same number it passes to traceEventStart.
 */
package app.photos;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIcon implements Function2 {
    public static final DeleteIcon INSTANCE = new DeleteIcon();

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer) $composer;
        int $changed = ((Number)i).intValue();
        // Redraws unless the low changed bits equal 2 while the composer is skipping; in that case
        // skipToGroupEnd keeps the earlier output.
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1761589142, $changed, -1, "com.weather.react.ui.photos.ComposableSingletons$MyPhotosScreenKt.lambda-13.<anonymous> (MyPhotosScreen.kt:580)");
            }

            // padding_3ABfNKs adds the same 6 dp on all four sides, so the laid-out icon is 12 dp
            // wider and 12 dp taller than the glyph alone.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), "删除", PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6)),
            Color.Companion.getWhite_0d7_KjU(), $composer2, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
