/*
 * Draws the outlined notifications icon with a fixed content description as the body of a
 * composable lambda. One shared instance serves every caller and holds no state of its own. The
 * body either runs or is skipped, depending on the change flags and the composer.
 */
package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.NotificationsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationIconLambda implements Function2 {
    public static final NotificationIconLambda INSTANCE = new NotificationIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();
        // When the low two bits of the flags equal 2 and the composer reports that it may skip,
        // the icon is not emitted again and the group is closed with skipToGroupEnd. Otherwise the
        // body runs.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1087793138, changed, -1, "com.weather.react.ui.main.ComposableSingletons$MessagesPageKt.lambda-3.<anonymous> (MessagesPage.kt:198)");
            }
            IconKt.Icon_ww6aTOc(NotificationsKt.getNotifications(Icons.Outlined.INSTANCE), "通知设置", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
