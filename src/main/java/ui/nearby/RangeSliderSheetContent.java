/*
 * Restart block that recomposes RangeSliderSheet with the bounds, dismiss callback and content
 * captured from the original call.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.slider.SliderSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RangeSliderSheetContent implements Function2 {
    /**
     * The bounds are captured at construction, so every restart shows these values and not any
     * later ones.
     */
    public final double minValue;
    public final double maxValue;
    public final Function0 onDismiss;
    public final Function3 content;
    public final int changed;

    public RangeSliderSheetContent(double minValue, double maxValue, Function0 onDismiss, Function3 content, int changed) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting the lowest bit forces the sheet to recompose instead of being skipped; the
        // second argument from Compose is not used.
        SliderSection.RangeSliderSheet(this.minValue, this.maxValue, this.onDismiss, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
