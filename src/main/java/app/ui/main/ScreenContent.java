/*
 * Re-runs one of six label-based row or badge composables with a stored label and changed flags,
 * chosen by an integer fixed at construction; the integer passed to invoke is ignored.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.settings.AccountDeletionScreenKt;
import app.ui.settings.InvisibleSettingsKt;
import app.ui.settings.MyReportsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.membership.GiftMembershipScreenKt;

public final class ScreenContent implements Function2 {
    public final int $selectedIndex;
    public final String $label;
    public final int $$changed;

    /**
     * Watch the argument order: the second parameter is the changed flags and the third is the
     * selector, the reverse of the field order.
     */
    public ScreenContent(String str, int i, int i2) {
        this.$selectedIndex = i2;
        this.$label = str;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updatedFlags;
        int i = this.$selectedIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 and 4 pick two different InfoRow composables, 1 picks an info item, and 2 and 3 pick
        // account-deletion risk and restriction items. Any other value, such as 7, falls through
        // to ReportStatusBadge.
        switch (i) {
            case 0:
                // Each case ORs 1 into the stored flags before passing them through
                // updateChangedFlags, so every callee receives the same adjusted value.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                IncognitoVisitSettingsPageKt.InfoRow(this.$label, composer, updatedFlags);
                break;
            case 1:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GiftMembershipScreenKt.InfoItem(this.$label, composer, updatedFlags);
                break;
            case 2:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountDeletionScreenKt.RiskItem(this.$label, composer, updatedFlags);
                break;
            case 3:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountDeletionScreenKt.RestrictionItem(this.$label, composer, updatedFlags);
                break;
            case 4:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InvisibleSettingsKt.InfoRow(this.$label, composer, updatedFlags);
                break;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MyReportsScreenKt.ReportStatusBadge(this.$label, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
