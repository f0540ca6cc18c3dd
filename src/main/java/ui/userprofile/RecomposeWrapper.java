/*
 * Re-invokes one of three composables with arguments captured at construction: kind 0 calls
 * PhotoPreviewScreenFromUrls, kind 1 calls PhotoPreviewScreenInternal, and any other kind calls
 * MembershipBadge. It receives the Composer and an Integer from its caller, checks only that the
 * Integer is non-null, and rebuilds the changed mask from a stored value through
 * updateChangedFlags.
 */
package ui.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.tasks2.BadgeSize;
import app.tasks2.MembershipBadgeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int kind;
    /**
     * firstArg and secondArg hold a list and a Function0 for the photo screens, or a Modifier and
     * a BadgeSize for the badge; the casts in invoke rely on kind matching what was stored.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * For the photo screens, intArg is passed as the screen's int parameter and intArg2 is the
     * changed mask. For the badge, intArg is the changed mask and intArg2 goes in the final
     * argument position.
     */
    public final int intArg;
    public final int intArg2;

    /**
     * This constructor takes kind from its last argument, so 0 and 1 select the two photo screens.
     */
    public RecomposeWrapper(List list, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.firstArg = list;
        this.intArg = i;
        this.secondArg = function0;
        this.intArg2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing 1 sets the lowest bit of the stored mask before updateChangedFlags
                // adjusts it, the form the compose runtime uses when a composable is run again
                // from its restart scope.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.intArg2 | 1);
                PhotoPreviewScreenKt.PhotoPreviewScreenFromUrls((List) this.firstArg, this.intArg, (Function0) this.secondArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.intArg2 | 1);
                PhotoPreviewScreenKt.PhotoPreviewScreenInternal((List) this.firstArg, this.intArg, (Function0) this.secondArg, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.firstArg;
                BadgeSize badgeSize = (BadgeSize) this.secondArg;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                MembershipBadgeKt.MembershipBadge(modifier, badgeSize, composer3, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.intArg2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets kind 2, so invoke takes the default branch and calls MembershipBadge with the
     * stored modifier and badge size.
     */
    public RecomposeWrapper(Modifier modifier, BadgeSize badgeSize, int i, int i2) {
        this.kind = 2;
        this.firstArg = modifier;
        this.secondArg = badgeSize;
        this.intArg = i;
        this.intArg2 = i2;
    }
}
