/*
 * Draws the outlined QR code scanner icon as stateless content shared through the single INSTANCE.
 * It skips when nothing changed and emits trace events only while tracing runs.
 */
package app.ui.main;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.QrCodeScannerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QrCodeIconLambda implements Function2 {
    public static final QrCodeIconLambda INSTANCE = new QrCodeIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // A value of 2 in the low two bits means no input changed. With skipping allowed, the icon
        // from the last pass stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-28145313, intValue, -1, "com.weather.react.ui.main.ComposableSingletons$ProfilePageKt.lambda-2.<anonymous> (ProfilePage.kt:145)");
            }
            // The string is the content description read by accessibility services. The tint comes
            // from ThemeColors.iconColor(), not from MaterialTheme.
            IconKt.Icon_ww6aTOc(QrCodeScannerKt.getQrCodeScanner(Icons.Outlined.INSTANCE), "二维码", null, ThemeColors.iconColor(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
