/*
 * Re-runs one of three list composables with the list, width flag, extend flag, click callback and
 * flags it captured. Every branch passes identical arguments, so the three list functions must
 * keep matching parameter lists for this class to work.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsGroupContent implements Function2<Composer, Integer, Unit> {
    // Selects which list composable is restarted.
    public final int variant;
    public final /* synthetic */ boolean $extend$inlined;
    public final /* synthetic */ boolean $largeWidth$inlined;
    public final /* synthetic */ Function0<Unit> $onClick$inlined;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ List $this_forEach;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * Arguments come as list, largeWidth, extend, onClick, changed, variant. The list is untyped,
     * so nothing here checks that its elements suit the chosen list.
     */
    public SettingsGroupContent(List list, boolean largeWidth, boolean extend, Function0<Unit> onClick, int changed, int variant) {
        this.variant = variant;
        this.$this_forEach = list;
        this.$largeWidth$inlined = largeWidth;
        this.$extend$inlined = extend;
        this.$onClick$inlined = onClick;
        this.$$changed = changed;
    }

    /**
     * The int argument is ignored; each branch uses the stored flags with the lowest bit set,
     * passed through updateChangedFlags.
     */
    public final void invoke(Composer composer, int force) {
        int variant = this.variant;
        Function0<Unit> onClick = this.$onClick$inlined;
        int changed = this.$$changed;
        List list = this.$this_forEach;
        // 0 restarts membershipsList and 1 restarts ReportsList; every other value, for example 2
        // or -1, falls through to OrdersList.
        switch (variant) {
            case 0:
                MembershipPurchasesScreenKt.membershipsList(list, this.$largeWidth$inlined, this.$extend$inlined, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                MyReportsScreenKt.ReportsList(list, this.$largeWidth$inlined, this.$extend$inlined, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                OrdersScreenKt.OrdersList(list, this.$largeWidth$inlined, this.$extend$inlined, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
    }
}
