/*
 * Draws a reward label whose text is fixed at construction. It skips the work when Compose reports
 * nothing changed, and it brackets the drawing with trace events only while a trace is running.
 */
package ui.membership;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content lambda that draws `text` as bold labelSmall text in ThemeColors.labelColor(), padded 10 dp
 * horizontally and 5 dp vertically.
 */
public final class RewardLabelText implements Function2 {
    public final String text;

    public RewardLabelText(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits of the changed mask equal 2 when no input changed and the call is not
        // forced; if the composer is also skipping, the previous output is kept. For example, a
        // mask of 2 skips, while 3 (forced) or 0 redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(605862646, intValue, -1, "com.weather.react.ui.membership.RewardCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MembershipActivityScreen.kt:642)");
        }
        // Typography is read from MaterialTheme through the composer, so the style follows the
        // current theme. Only the font weight is overridden to bold, and the colour comes from
        // ThemeColors, not from the style.
        TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
        long color = ThemeColors.labelColor();
        FontWeight bold = FontWeight.Companion.getBold();
        Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(10), Dp.constructor_impl(5));
        TextKt.Text__4IGK_g(this.text, modifier, color, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 197040, 0, 65496);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
