/*
 * Draws the default filled Bolt icon, tinted with the theme's onSurface color, as the body of
 * actionSheetLambda8.
 */
package app.ui.actions;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BoltKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoltIconLambda implements Function2 {

    /**
     * The class keeps no state, so this single shared instance serves every use.
     */
    public static final BoltIconLambda instance = new BoltIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the change-flags integer that Compose passes to the lambda.
        int i = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer allows skipping;
        // for example, 6 & 3 == 2 may skip, while 3 & 3 == 3 always draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(385255817, i, -1, "com.weather.react.ui.chat.ComposableSingletons$ChatPlusActionSheetViewKt.lambda-8.<anonymous> (ChatPlusActionSheetView.kt:317)");
            }
            // The content description is null, so the icon carries no label, and the tint is read
            // from the current MaterialTheme color scheme.
            IconKt.Icon_ww6aTOc(BoltKt.getBolt(Icons.INSTANCE.getDefault()), null, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
