/*
 * Re-invokes one of eight composables that take only a composer and changed flags, picked by the
 * fixed kind. The captured changedBits, with bit 0 set, go through updateChangedFlags and are
 * passed on in place of the flags given to this call. Values 0 to 6 each map to one target, and
 * any other value reaches AuditStandardsCard.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.settings.BlockedUsersScreenKt;
import app.ui.settings.DevicesScreenKt;
import app.ui.settings.MembershipPurchasesScreenKt;
import app.ui.settings.MyReportsScreenKt;
import app.ui.settings.OrdersScreenKt;
import altatro.MyBrandScreenKt;

/** Restart lambda for parameterless composables; {@code kind} selects the target. */
public final class ComposeUpdateAdapter implements Function2 {
    /**
     * Anything outside 0 to 6, such as 7 or -1, selects the default branch.
     */
    public final int kind;
    /**
     * Captured from the caller; for example, 0 is passed on as updateChangedFlags(1).
     */
    public final int changedBits;

    public ComposeUpdateAdapter(int changedBits, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object compArg, Object flgsArg) {
        Composer composer = (Composer) compArg;
        ((Number) flgsArg).intValue();
        switch (kind) {
            case 0:
                // Cases differ only in their target and all pass the same computed flags, so
                // adding a target means adding a new case and a new kind value.
                MessageBubbleViewKt.flashTextBadgeView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 1:
                BlockedUsersScreenKt.EmptyBlockedUsersView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 2:
                DevicesScreenKt.emptyDevicesView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 3:
                MembershipPurchasesScreenKt.emptyMembershipsView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 4:
                MyReportsScreenKt.EmptyReportsView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 5:
                OrdersScreenKt.EmptyOrdersView(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 6:
                MyBrandScreenKt.ExampleCard(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            default:
                MyBrandScreenKt.AuditStandardsCard(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
