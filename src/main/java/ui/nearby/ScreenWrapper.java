/*
 * Restart lambda for three selection sheets that share one signature: a set of selected items, a
 * no-argument action and a one-argument action. invoke re-enters the sheet picked by the stored
 * variant with the stored arguments and freshly computed changed flags, then returns Unit.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.socket.SocketUtils;
import app.util.AppUtils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


/**
 * Restart lambda that re-invokes one selection sheet chosen by variant: 0 is the entertainment
 * sheet, 1 the role sheet, and any other value the sports sheet. All three take the same
 * arguments.
 */
public final class ScreenWrapper implements Function2 {
    public final int variant;
    /**
     * Passed to the sheet as is, so the sheet receives this same set instance.
     */
    public final Set selectedItems;
    public final Function0 act;
    public final Function1 actData;
    /**
     * Changed flags of the original call. ORing in 1 before updateChangedFlags forces the re-run
     * to recompose instead of skipping.
     */
    public final int changed;

    public ScreenWrapper(Set selectedItems, Function0 act, Function1 actData, int changed, int variant) {
        this.variant = variant;
        this.selectedItems = selectedItems;
        this.act = act;
        this.actData = actData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch forwards the same four stored values, so only the variant decides which
        // sheet is drawn.
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SocketUtils.Companion.EntertainmentSelectionSheet(selectedItems, act, actData, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    RoleSelectionSheetKt.RoleSelectionSheet(selectedItems, act, actData, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AppUtils.SportsSelectionSheet(selectedItems, act, actData, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
