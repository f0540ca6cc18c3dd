/*
 * Writes a slider value into one float state and moves the paired state so that the two do not
 * cross after the update.
 */
package ui.nearby;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RangeBoundTracker implements Function1 {
    public final int variant;
    public final MutableFloatState minState;
    public final MutableFloatState maxState;

    public RangeBoundTracker(MutableFloatState minState, MutableFloatState maxState, int variant) {
        this.variant = variant;
        this.minState = minState;
        this.maxState = maxState;
    }

    // Stores the new value in the first state; variant 0 pushes the second state up to it, otherwise down to it.
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Unboxing throws a NullPointerException on null and a ClassCastException on a non-Float
        // argument.
        float floatValue = (Float) obj;
        switch (i) {
            case 0:
                this.minState.setFloatValue(floatValue);
                // Example: setting the first state to 50 while the second holds 40 raises the
                // second to 50; if the second holds 60, it stays at 60.
                if (floatValue > this.maxState.getFloatValue()) {
                    this.maxState.setFloatValue(floatValue);
                }
                return Unit.INSTANCE;
            default:
                this.minState.setFloatValue(floatValue);
                // Here the first state acts as an upper bound: setting 30 while the second holds
                // 40 lowers it to 30, so afterwards the second is at most the first.
                if (floatValue < this.maxState.getFloatValue()) {
                    this.maxState.setFloatValue(floatValue);
                }
                return Unit.INSTANCE;
        }
    }
}
