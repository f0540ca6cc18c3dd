/*
 * Re-invokes InviteManagementScreenKt.InviteCodeCard with the label, style id, callbacks and flags
 * captured at construction, in the (Composer, Int) block shape Compose uses to restart a
 * composable.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsCall implements Function2 {
    public final String label;
    public final int styleId;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final int flags;

    public ChangedFlagsCall(String label, int styleId, Function1 onValueChange, Function0 onDismiss, int flags) {
        this.label = label;
        this.styleId = styleId;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The incoming changed value is only cast and unboxed, so a non-Integer throws, and its
        // value is dropped. The mask actually passed is the stored flags with the lowest bit set,
        // which marks the call as forced, run through updateChangedFlags.
        InviteManagementScreenKt.InviteCodeCard(this.label, this.styleId, this.onValueChange, this.onDismiss, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
