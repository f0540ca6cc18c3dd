/*
 * Draws the age filter's value text, a 12 dp gap and a range slider, all driven by the two
 * temporary age states. The label and the slider read the same two states. The slider writes back
 * through a handler that is remembered once for its group, so dragging it recomposes this block
 * with new text.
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

/**
 * Composable body passed as a two-argument function that receives the composer and the
 * changed-flags word.
 */
public final class AgeRangeLabel implements Function2 {
    public final MutableState tempAgeMin;
    public final MutableState tempAgeMax;

    public AgeRangeLabel(MutableState tempAgeMin, MutableState tempAgeMax) {
        this.tempAgeMin = tempAgeMin;
        this.tempAgeMax = tempAgeMax;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed, so if the composer allows skipping, the
        // whole body is skipped and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-721434315, intValue, -1, "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous>.<anonymous>.<anonymous> (MoreFiltersScreen.kt:562)");
            }
            // Each bound is read as a Number and truncated through int, so a state holding 25.8
            // shows 25 while the slider below sits at 25.8; the text is the two bounds joined by a
            // dash, followed by a unit suffix.
            TextKt.Text__4IGK_g(((int) ((Number) this.tempAgeMin.getValue()).doubleValue()) + " - " + ((int) ((Number) this.tempAgeMax.getValue()).doubleValue()) + "岁", null, ThemeColors.highlight(), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 196992, 0, 65498);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), composer, 6);
            // The doubles are narrowed to float without truncation, so the slider gets the exact
            // stored values rather than the whole numbers shown in the label.
            ClosedFloatingPointRange<Float> range = RangesKt.rangeTo((float) ((Number) this.tempAgeMin.getValue()).doubleValue(), (float) ((Number) this.tempAgeMax.getValue()).doubleValue());
            composer.startReplaceGroup(804386945);
            // The handler is built only on the first composition of this group and reused
            // afterward, so it keeps the state objects captured then; both states must stay the
            // same instances for slider updates to reach them.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new StateUpdateHandler(this.tempAgeMin, this.tempAgeMax, 2);
                composer.updateRememberedValue(remembered);
            }
            Function1 onRangeChange = (Function1) remembered;
            composer.endReplaceGroup();
            // The track is fixed at 18 through 80 whatever the stored values are.
            MoreFiltersKt.AppRangeSlider(range, onRangeChange, RangesKt.rangeTo(18.0f, 80.0f), null, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
