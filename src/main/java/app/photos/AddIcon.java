/*
 * Draws the default filled Add icon with the screen-reader label "添加照片" (add photo). It is a
 * stateless singleton that PhotoComposables wraps as AddIconLambda, under the same key 168766288
 * that it passes to tracing.
 */
package app.photos;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIcon implements Function2 {
    public static final AddIcon INSTANCE = new AddIcon();

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer)$composer;
        int $changed = ((Number)i).intValue();
        // When the low two bits of $changed equal 2 and the composer permits skipping, nothing has
        // changed, so skipToGroupEnd reuses the previous output instead of drawing again.
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            // Both trace calls sit behind isTraceInProgress, so no trace section opens when
            // tracing is off.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(168766288, $changed, -1, "com.weather.react.ui.photos.ComposableSingletons$MyPhotosScreenKt.lambda-2.<anonymous> (MyPhotosScreen.kt:229)");
            }

            // The second argument is what screen readers announce for the icon; no modifier or
            // tint is set here.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), "添加照片",
            null,
            0L,
            $composer2, 48, 12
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
