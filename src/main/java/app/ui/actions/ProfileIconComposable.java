/*
 * Draws the outlined Person icon with a fixed content description as a singleton composable body;
 * ChatComposables wraps it as composableLambda4.
 */
package app.ui.actions;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Lambda: composable content for singleton profile icon
public final class ProfileIconComposable implements Function2 {

    public static final ProfileIconComposable profileIcon = new ProfileIconComposable();

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int i = ((Number) o2).intValue();
        // The low two bits of the changed flags equal 2 when no input changed. If the composer
        // also allows skipping, the whole group is skipped and no icon is emitted.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1267788244, i, -1, "com.weather.react.ui.chat.ComposableSingletons$ChatDetailScreenKt.lambda-4.<anonymous> (ChatDetailScreen.kt:199)");
            }
            Icons.Outlined icons = Icons.Outlined.INSTANCE;
            // The last two ints are the Compose changed and default bit masks for this Icon call;
            // the null modifier and 0L tint are filled from defaults.
            IconKt.Icon_ww6aTOc(PersonKt.getPerson(icons), "\u67e5\u770b\u4e3b\u9875", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
