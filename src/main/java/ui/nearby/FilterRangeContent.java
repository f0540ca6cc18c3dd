/*
 * Renders a two-ended range filter from two MutableState floats: a semibold accent title with both
 * ends as whole numbers followed by "kg", a 12 dp spacer, then an AppRangeSlider over 40 to 150.
 * The slider reports edits through a remembered StateUpdateHandler built from both states. Because
 * the title and the slider read the same states, a change made through the slider shows up in both
 * on the next composition.
 */
package ui.nearby;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import app.region.ThemeColors;
import app.ui.actions.StateUpdateHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class FilterRangeContent implements Function2 {
    public final MutableState $maxState;
    public final MutableState $minState;

    public FilterRangeContent(MutableState minState, MutableState maxState) {
        this.$minState = minState;
        this.$maxState = maxState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips the whole block when the flags show no change and the composer is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1399854093, changed, -1, "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous>.<anonymous>.<anonymous> (MoreFiltersScreen.kt:600)");
        }
        // The (int) casts truncate rather than round, so ends of 40.7 and 149.9 display as "40 -
        // 149kg".
        TextKt.Text__4IGK_g(((int) MoreFiltersKt.readFloatState3(this.$minState) + " - " + (int) MoreFiltersKt.readFloatState4(this.$maxState)) + "kg", null, ThemeColors.accent(), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 196992, 0, 65498);
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), composer, 6);
        // The selected range is rebuilt from the live state values on every composition; for
        // example, states of 60 and 120 give 60.0..120.0.
        ClosedFloatingPointRange range = RangesKt.rangeTo(((Number) this.$minState.getValue()).floatValue(), ((Number) this.$maxState.getValue()).floatValue());
        // The handler lives in a replace group and is created only while the slot still holds the
        // Empty sentinel. This keeps the same onValueChange instance across recompositions, but it
        // also keeps the first minState and maxState it captured.
        composer.startReplaceGroup(804426097);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new StateUpdateHandler(this.$minState, this.$maxState, 4);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onValueChange = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // The fixed bounds 40 to 150 equal the defaults FilterStateReset writes to, and compares
        // against for, the states it reads through the same readFloatState3 and readFloatState4
        // helpers.
        MoreFiltersKt.AppRangeSlider(range, onValueChange, RangesKt.rangeTo(40.0f, 150.0f), null, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
