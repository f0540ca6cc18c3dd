/*
 * Callback that either runs a fallback action or sets a visible flag to true, depending on two
 * booleans fixed at construction.
 */
package ui.userprofile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalToggleAction implements Function0 {
    public final Function0 $fallbackAction;
    public final boolean $isLocked;
    public final boolean $isPending;
    public final MutableState $visibleState;

    public ConditionalToggleAction(boolean isLocked, boolean isPending, Function0 fallbackAction, MutableState visibleState) {
        this.$isLocked = isLocked;
        this.$isPending = isPending;
        this.$fallbackAction = fallbackAction;
        this.$visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Either flag alone routes to the fallback; only (false, false) sets the state to TRUE.
        // The flags are never re-read and nothing here sets the state back to false.
        if (this.$isLocked || this.$isPending) {
            this.$fallbackAction.invoke();
        } else {
            this.$visibleState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
