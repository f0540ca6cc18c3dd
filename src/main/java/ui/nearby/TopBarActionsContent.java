/*
 * Adapts the more-filters top bar's actions slot, a lambda taking a RowScope, a Composer and a
 * changed value, into one call of TopBarActions. The constructor stores the apply and back
 * callbacks, the enabled flag and the 25 filter states. Each invoke passes them all on in that
 * order, along with the scope and composer it is given.
 */
package ui.nearby;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.FunctionN;

/**
 * Actions slot of the more-filters top bar (reset and apply): hands the 25 filter states to
 * TopBarActions, which holds the buttons.
 */
public final class TopBarActionsContent implements Function3 {
    private final FunctionN onApply;
    private final Function0 onBack;
    private final boolean enabled;
    private final MutableState[] states;

    public TopBarActionsContent(FunctionN onApply, Function0 onBack, boolean enabled, MutableState s1, MutableState s2,
            MutableState s3, MutableState s4, MutableState s5, MutableState s6, MutableState s7, MutableState s8,
            MutableState s9, MutableState s10, MutableState s11, MutableState s12, MutableState s13, MutableState s14,
            MutableState s15, MutableState s16, MutableState s17, MutableState s18, MutableState s19, MutableState s20,
            MutableState s21, MutableState s22, MutableState s23, MutableState s24, MutableState s25) {
        this.onApply = onApply;
        this.onBack = onBack;
        this.enabled = enabled;
        // The array keeps parameter order s1 to s25, and invoke reads it back by index. A state
        // added or moved must change in both places, or filters reach the wrong parameters without
        // any compile error.
        this.states = new MutableState[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18,
                s19, s20, s21, s22, s23, s24, s25};
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        MutableState[] s = this.states;
        // The caller's changed value is not forwarded, and zeros are passed for the three trailing
        // arguments in its place.
        TopBarActionsKt.TopBarActions((RowScope) scope, this.onApply, this.onBack, this.enabled, s[0], s[1], s[2], s[3], s[4],
                s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20],
                s[21], s[22], s[23], s[24], (Composer) composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
