/*
 * Defers a call to one of two selectable list-item composables. Kind 0 renders a MembershipTier
 * with compactMembershipCard, and any other kind renders a PaymentMethod with paymentMethodItem,
 * both with the same selected, enabled and onClick values.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.data.model.MembershipTier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TierItemComposable implements Function2 {
    /**
     * A MembershipTier when kind is 0 and a PaymentMethod otherwise. The single constructor takes
     * both as Object, so the caller must pair value and kind correctly, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object value;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int kind;

    public TierItemComposable(Object obj, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.selected = z;
        this.enabled = z2;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                MembershipTier membershipTier = (MembershipTier) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is dropped; changedFlags | 1 goes through
                // updateChangedFlags.
                MembershipUi.compactMembershipCard(membershipTier, this.selected, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                PaymentMethod paymentMethod = (PaymentMethod) this.value;
                MembershipUi.paymentMethodItem(paymentMethod, this.selected, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
