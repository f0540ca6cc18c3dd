/*
 * Composable lambda that draws the filled Close icon in white, with the content description "关闭"
 * (close). It is shared through one stateless instance, which PhotoPreviewSingletons wraps under
 * the same key this lambda uses for its trace event.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    /**
     * The class has no fields, so one object serves every caller.
     */
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two bits of the changed flags equal 2 and the composer may skip, nothing is
        // drawn and the group is skipped to its end.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            // traceEventStart and traceEventEnd sit under the same check, so start and end stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1151727859, intValue, -1, "com.weather.react.ui.userprofile.ComposableSingletons$PhotoPreviewScreenKt.lambda-1.<anonymous> (PhotoPreviewScreen.kt:105)");
            }

            IconKt.Icon_ww6aTOc(
                    CloseKt.getClose(Icons.Filled.INSTANCE), "关闭", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        }
    }
}
