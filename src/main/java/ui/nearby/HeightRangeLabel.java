/*
 * Draws the height filter's value text, a 12 dp gap and a range slider limited to 140 through 220,
 * all backed by the two temporary height states. The text reads the bounds through the
 * MoreFiltersKt helpers, while the slider reads the raw state values. Slider changes go back
 * through a handler remembered once for this group.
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

public final class HeightRangeLabel implements Function2 {
    /**
     * Both states must hold Number values, since the slider reads them with floatValue.
     */
    public final MutableState tempHeightMin;
    public final MutableState tempHeightMax;

    public HeightRangeLabel(MutableState tempHeightMin, MutableState tempHeightMax) {
        this.tempHeightMin = tempHeightMin;
        this.tempHeightMax = tempHeightMax;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when no input changed and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1086839444, intValue, -1, "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous>.<anonymous>.<anonymous> (MoreFiltersScreen.kt:581)");
            }
            // The bounds come from readHeightMin and readHeightMax and are truncated to int, so
            // 172.9 is shown as 172; the text ends with a centimeter suffix.
            TextKt.Text__4IGK_g(((int) MoreFiltersKt.readHeightMin(this.tempHeightMin)) + " - " + ((int) MoreFiltersKt.readHeightMax(this.tempHeightMax)) + "cm", null, ThemeColors.highlight(), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 196992, 0, 65498);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), composer, 6);
            // The slider takes floatValue straight from the states rather than going through the
            // read helpers used for the text.
            ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(((Number) this.tempHeightMin.getValue()).floatValue(), ((Number) this.tempHeightMax.getValue()).floatValue());
            composer.startReplaceGroup(804406737);
            // Built only on the first composition of this group and reused later, so the same two
            // state objects must stay in place for the handler to write to them.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new StateUpdateHandler(this.tempHeightMin, this.tempHeightMax, 3);
                composer.updateRememberedValue(remembered);
            }
            Function1 onRangeChange = (Function1) remembered;
            composer.endReplaceGroup();
            // The track limits are fixed whatever the stored values are.
            MoreFiltersKt.AppRangeSlider(range, onRangeChange, RangesKt.rangeTo(140.0f, 220.0f), null, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
