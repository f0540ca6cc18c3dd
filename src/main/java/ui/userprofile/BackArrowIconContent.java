/*
 * Composable lambda that draws the auto-mirrored filled back arrow, tinted white, with a fixed
 * content description. It captures nothing, so the single INSTANCE is reused wherever this slot is
 * needed.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackArrowIconContent implements Function2 {
    public static final BackArrowIconContent INSTANCE = new BackArrowIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Emission is skipped only when the changed value's low two bits are 2 and the composer is
        // skipping. With changed 3 (3 & 3 = 3) or 0, the icon is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2037724561, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-2.<anonymous> (UserProfileScreen.kt:388)");
            }
            // Auto-mirrored icons flip under right-to-left layout. The white tint is fixed here
            // rather than supplied by the caller.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
