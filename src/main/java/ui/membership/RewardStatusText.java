/*
 * Draws a reward record's status text in a fixed colour, both captured at construction, as bold
 * labelSmall text padded 8 dp horizontally and 4 dp vertically. The body runs only when the
 * changed mask and the composer rule out a skip. Trace events wrap it only while tracing is on.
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

import com.weather.react.data.model.MembershipRewardRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardStatusText implements Function2 {
    public final MembershipRewardRecord reward;
    /**
     * A packed Compose colour value, handed straight to Text as its color argument.
     */
    public final long color;

    public RewardStatusText(MembershipRewardRecord reward, long color) {
        this.reward = reward;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean no input changed and the call is not forced, so with a
        // skipping composer the old output stands. For example, a mask of 2 skips and 3 draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(268140893, intValue, -1, "com.weather.react.ui.membership.RewardRecordItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MembershipRewardsHistoryScreen.kt:232)");
            }
            // The status string is read from the record on every run that is not skipped.
            String statusText = this.reward.getStatusText();
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(8), Dp.constructor_impl(4));
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text__4IGK_g(statusText, modifier, this.color, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 196656, 0, 65496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
