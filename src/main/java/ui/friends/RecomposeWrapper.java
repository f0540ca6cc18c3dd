/*
 * Restart lambda: when Compose invokes it with a Composer and an int, it re-runs
 * FriendRequestsEntryRow with the content lambda and flags captured at construction; the incoming
 * int is unboxed but not used.
 */
package ui.friends;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int defaultFlags;
    public final Function0 content;
    public final int changed;

    public RecomposeWrapper(int i, int i2, Function0 function0) {
        this.defaultFlags = i;
        this.content = function0;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest changed bit before updateChangedFlags adjusts the mask for
        // the repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FriendListScreenKt.FriendRequestsEntryRow(this.content, composer, this.defaultFlags, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
