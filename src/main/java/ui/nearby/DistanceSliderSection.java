/*
 * Composable body of the distance filter: a label showing the distance as a whole number with a km
 * unit, a 12 dp spacer, and a slider over 1 to 100. The slider's change callback is a remembered
 * DistanceChangeHandler. It shares this section's distance state, prompt flag, membership state
 * and prompt callback, so every drag is gated by membership before it reaches the state. The label
 * and the slider both read the distance state, so each write by the handler recomposes this
 * section.
 */
package ui.nearby;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import app.region.ThemeColors;
import app.ui.main.StateSetterAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DistanceSliderSection implements Function2 {
    public final State membershipStatus;
    public final Function0 onMembershipRequired;
    public final MutableState distance;
    public final float defaultDistance;
    public final MutableState promptShown;

    public DistanceSliderSection(float defaultDistance, MutableState distance, MutableState promptShown,
            State membershipStatus, Function0 onMembershipRequired) {
        this.membershipStatus = membershipStatus;
        this.onMembershipRequired = onMembershipRequired;
        this.distance = distance;
        this.defaultDistance = defaultDistance;
        this.promptShown = promptShown;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Under Compose's changed-flag convention, the body is skipped only when the low two bits
        // equal 2 and the composer permits skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(408419666, intValue, -1,
                        "com.weather.react.ui.nearby.MoreFiltersScreen.<anonymous>.<anonymous>.<anonymous> (MoreFiltersScreen.kt:769)");
            }
            MutableState distance = this.distance;
            // The cast truncates, so 37.9 is labelled 37.
            String label = androidx.compose.foundation.text.selection.a_2.m((int) MoreFiltersKt.readFloatState(distance),
                    "km");
            TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable)
                    .getTitleMedium();
            TextKt.Text__4IGK_g(label, null, ThemeColors.textColor(), 0L, null, FontWeight.Companion.getSemiBold(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 196992, 0, 65498);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), composer, 6);
            float floatValue = ((Number) distance.getValue()).floatValue();
            composer.startReplaceGroup(804599909);
            // The bitwise | makes both changed calls always run and record their slots in the same
            // order on every composition. Only these two values are keys, so the handler is
            // rebuilt when either one changes identity.
            boolean changed = composer.changed(membershipStatus) | composer.changed(onMembershipRequired);
            Object rememberedValue = composer.rememberedValue();
            // Empty means this slot has nothing stored yet, as on the first composition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                DistanceChangeHandler distanceChangeHandler = new DistanceChangeHandler(defaultDistance, this.distance,
                        promptShown, membershipStatus, onMembershipRequired);
                composer.updateRememberedValue(distanceChangeHandler);
                rememberedValue = distanceChangeHandler;
            }
            Function1 onValueChange = (Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(804614053);
            Object rememberedValue2 = composer.rememberedValue();
            // With no keys, the finish action is built once and reused for the life of this slot.
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new StateSetterAction(25, promptShown);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onValueChangeFinished = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            // The slider's range runs from 1 to 100, and its finish callback is the remembered
            // action over the prompt flag.
            MoreFiltersKt.AppSlider(floatValue, onValueChange, onValueChangeFinished, RangesKt.rangeTo(1.0F, 100.0F),
                    null, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
