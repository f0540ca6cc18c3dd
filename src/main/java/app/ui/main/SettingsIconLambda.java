/*
 * Draws the outlined settings icon as stateless content reached through the single INSTANCE; each
 * call either skips or emits one Icon.
 */
package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SettingsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsIconLambda implements Function2 {
    public static final SettingsIconLambda INSTANCE = new SettingsIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Skipping needs both conditions: the low two bits must equal 2, meaning no input changed,
        // and the composer must permit skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953907400, intValue, -1, "com.weather.react.ui.main.ComposableSingletons$ProfilePageKt.lambda-3.<anonymous> (ProfilePage.kt:152)");
            }
            // The string is the accessibility content description. The tint comes from
            // ThemeColors.iconColor().
            IconKt.Icon_ww6aTOc(SettingsKt.getSettings(Icons.Outlined.INSTANCE), "设置", null, ThemeColors.iconColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
