/*
 * Draws the outlined delete icon as a composable lambda body. It skips the work when Compose
 * reports nothing changed and emits trace events only while tracing is on.
 */
package app.moments.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconComposable implements Function2 {
    /**
     * The class is stateless, so one shared instance is reused. MomentLambdas wraps it under the
     * same key that it passes to traceEventStart.
     */
    public static final DeleteIconComposable instance = new DeleteIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean the call was neither forced nor changed, so when the
        // composer allows skipping, the group is skipped and its previous output kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(508455124, intValue, -1, "com.weather.react.ui.moments.ComposableSingletons$MomentCardKt.lambda-8.<anonymous> (MomentCard.kt:458)");
            }
            // The fixed string is the icon's content description, which accessibility services
            // read in place of the image.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Outlined.INSTANCE), "删除评论", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
