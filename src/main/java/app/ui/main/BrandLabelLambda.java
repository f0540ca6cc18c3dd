/*
 * Draws a fixed white label in the theme's small label style, padded 16 dp horizontally and 6 dp
 * vertically, as stateless content shared through the single INSTANCE.
 */
package app.ui.main;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrandLabelLambda implements Function2 {
    public static final BrandLabelLambda INSTANCE = new BrandLabelLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The low two bits equal to 2 mean the caller saw no change. When the composer can also
        // skip, the previous output is kept and nothing below runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are made only while a trace is being recorded, and the start here
            // pairs with the end after the Text.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1345683076, intValue, -1, "com.weather.react.ui.main.ComposableSingletons$ProfilePageKt.lambda-5.<anonymous> (ProfilePage.kt:818)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // Only the style comes from MaterialTheme, so it follows the theme; the color is fixed
            // to white and does not.
            TextStyle labelSmall = materialTheme.getTypography(composer, stable).getLabelSmall();
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            TextKt.Text__4IGK_g("我的品牌", PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(16), Dp.constructor_impl(6)), white_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 438, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
