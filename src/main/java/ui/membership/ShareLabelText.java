/*
 * Draws one bold, padded Text from the stored text and colour pair each time Compose invokes it.
 * Drawing is skipped when the changed flags and the composer allow it.
 */
package ui.membership;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws a bold label chip. The pair's first value must be the text String and its second a boxed
 * Color, whose value is read before use.
 */
public final class ShareLabelText implements Function2 {
    public final Pair labelColorPair;

    public ShareLabelText(Pair pair) {
        this.labelColorPair = pair;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low changed bits equal to 2 with a skipping composer mean nothing changed, so the Text
        // is not emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1917117671, intValue, -1, "com.weather.react.ui.membership.ShareRecordItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SocialShareHistoryScreen.kt:230)");
            }
            // Padding is 12 dp horizontal and 6 dp vertical, with labelMedium as the style.
            // Default mask 65496 (0xFFD8) leaves bits 0, 1, 2 and 5 clear, so text, modifier,
            // colour and weight come from the arguments, while the other slots up to 15 take their
            // defaults.
            TextKt.Text__4IGK_g((String) this.labelColorPair.getFirst(), PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12), Dp.constructor_impl(6)), ((Color) this.labelColorPair.getSecond()).getValue_s_VKNKU(), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium(), composer, 196656, 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
