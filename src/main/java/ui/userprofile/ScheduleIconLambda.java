/*
 * Stateless composable lambda, shared through INSTANCE, that draws the outlined Schedule icon with
 * the content description "已发送申请" (request sent).
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ScheduleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleIconLambda implements Function2 {
    /**
     * The class has no fields, so one object serves every caller.
     */
    public static final ScheduleIconLambda INSTANCE = new ScheduleIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Returns early without drawing when the low two bits of the changed flags equal 2 and the
        // composer may skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -203589797, intValue, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-11.<anonymous> (UserProfileScreen.kt:640)");
            }

            // No state is read, so the output is the same on every call.
            IconKt.Icon_ww6aTOc(ScheduleKt.getSchedule(Icons.Outlined.INSTANCE), "已发送申请", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        }
    }
}
