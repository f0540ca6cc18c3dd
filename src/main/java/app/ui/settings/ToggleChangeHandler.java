/*
 * Handles a change to one of two linked boolean states. Turning it on is refused when canChoose is
 * false, and onRequireTeenagerMode is called instead. Otherwise, turning it on first switches the
 * other state off, so this handler never turns both on.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleChangeHandler implements Function1<Boolean, Unit> {
    // Selects the branch in invoke; every variant behaves the same.
    public final int variant;
    /**
     * False blocks only turning the toggle on; turning it off is always allowed.
     */
    public final /* synthetic */ boolean $canChoose;
    public final /* synthetic */ Function0<Unit> $onRequireTeenagerMode;
    /**
     * The linked state that is cleared when this toggle turns on; it is set from the constructor's
     * otherState argument.
     */
    public final /* synthetic */ MutableState<Boolean> $this_with;
    /**
     * The state this toggle writes, set from the constructor's state argument.
     */
    public final /* synthetic */ MutableState<Boolean> $this_with$inlined;

    @Override // kotlin.jvm.functions.Function1
    public /* bridge */ /* synthetic */ Unit invoke(Boolean obj) {
        return invoke(obj.booleanValue());
    }

    public ToggleChangeHandler(boolean canChoose, Function0<Unit> onRequireTeenagerMode, MutableState<Boolean> otherState, MutableState<Boolean> state, int variant) {
        this.variant = variant;
        this.$canChoose = canChoose;
        this.$onRequireTeenagerMode = onRequireTeenagerMode;
        this.$this_with = otherState;
        this.$this_with$inlined = state;
    }

    public final Unit invoke(boolean v) {
        int variant = this.variant;
        Function0<Unit> onRequireTeenagerMode = this.$onRequireTeenagerMode;
        MutableState<Boolean> state = this.$this_with$inlined;
        MutableState<Boolean> otherState = this.$this_with;
        boolean canChoose = this.$canChoose;
        switch (variant) {
            case 0:
                // Example: with canChoose false and v true, only onRequireTeenagerMode runs and
                // both states stay as they were; with canChoose true and v true, otherState
                // becomes false and then state becomes true; with v false, state becomes false and
                // otherState is untouched.
                if (v && !canChoose) {
                    onRequireTeenagerMode.invoke();
                } else {
                    if (v) {
                        otherState.setValue(false);
                    }
                    state.setValue(Boolean.valueOf(v));
                }
                return Unit.INSTANCE;
            default:
                if (v && !canChoose) {
                    onRequireTeenagerMode.invoke();
                } else {
                    if (v) {
                        otherState.setValue(false);
                    }
                    state.setValue(Boolean.valueOf(v));
                }
                return Unit.INSTANCE;
        }
    }
}
