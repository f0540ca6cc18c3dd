/*
 * Stores the arguments of one MoreFiltersKt.AppSlider call so the slider can be composed again
 * with identical inputs. Those arguments are a single float value, change and finish callbacks, a
 * value range and a modifier.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RangeSliderBridge implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final Function0 $onValueChangeFinished;
    /**
     * A single position, unlike the two-ended range that FilterRangeContent hands to
     * AppRangeSlider.
     */
    public final float $sliderValue;
    public final ClosedFloatingPointRange $valueRange;

    public RangeSliderBridge(float sliderValue, Function1 onValueChange, Function0 onValueChangeFinished, ClosedFloatingPointRange valueRange, Modifier modifier, int changed) {
        this.$sliderValue = sliderValue;
        this.$onValueChange = onValueChange;
        this.$onValueChangeFinished = onValueChangeFinished;
        this.$valueRange = valueRange;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unboxes the flag argument and returns Unit for the Function2 contract.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // OR-ing 1 into the stored flags forces the slider to run again instead of skipping; the
        // composer's changed argument is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MoreFiltersKt.AppSlider(this.$sliderValue, this.$onValueChange, this.$onValueChangeFinished, this.$valueRange, this.$modifier, composer, updateChangedFlags);
    }
}
