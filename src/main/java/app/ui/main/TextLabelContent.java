/*
 * Re-runs VisitorStatItem with a captured label, mode and color. The call is driven by the stored
 * changed value with its low bit set, not by the flags passed to invoke.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final String label;
    public final int mode;
    public final long color;
    public final int changed;

    /**
     * Constructor order (mode, label, changed, color) differs from the field order and from
     * VisitorStatItem's order (label, mode, color), so callers must follow this one.
     */
    public TextLabelContent(int mode, String label, int changed, long color) {
        this.label = label;
        this.mode = mode;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VisitorsPageKt.VisitorStatItem(this.label, this.mode, this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
