/*
 * Stateless composable that draws the filled Delete icon from the default Material icon set. The
 * icon is 20dp, tinted with the current MaterialTheme error color, and has a fixed content
 * description string. The class holds no fields, so one shared INSTANCE serves every caller.
 * SettingsComposables.lambda5 wraps it under the same key that is passed to traceEventStart here.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error-colored 20dp delete icon.
 */
public final class DeleteIconLambda implements Function2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(832171975, changed, -1, "com.weather.react.ui.settings.ComposableSingletons$InvisibleSettingsScreenKt.lambda-5.<anonymous> (InvisibleSettingsScreen.kt:550)");
            }
            ImageVector imageVectorDelete = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            // The color scheme is read through the composer on each pass, so a theme change
            // recomposes the icon with the new error color.
            long jError_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
            // Dp.constructor_impl wraps the raw 20 as a Dp value for the size modifier.
            Modifier modifierSize = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20));
            IconKt.Icon_ww6aTOc(imageVectorDelete, (String) "\u79fb\u9664", modifierSize, jError_0d7_KjU, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
