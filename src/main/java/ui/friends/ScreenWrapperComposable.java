/*
 * Restart callback that calls one of two composables again with four captured values and the
 * captured changed mask. Variant 0 calls EditRemarkSheet and any other value calls
 * CommentsListScreen. Both receive the same values in the same order, so the field names apply to
 * whichever target the variant selects.
 */
package ui.friends;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util3.AppUtils;
import app.moments.ui.CommentsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapperComposable implements Function2 {
    public final int variant;
    public final String $currentUserId;
    public final String $membershipType;
    public final Function0 $onBack;
    public final Function1 $onMessageClick;
    /**
     * Mask from the original call; invoke sets its lowest bit before updateChangedFlags so the
     * restarted call runs, e.g. 4 becomes 5.
     */
    public final int $$changed;

    public ScreenWrapperComposable(String currentUserId, String membershipType, Function0 onBack,
            Function1 onMessageClick, int changed, int variant) {
        this.variant = variant;
        this.$currentUserId = currentUserId;
        this.$membershipType = membershipType;
        this.$onBack = onBack;
        this.$onMessageClick = onMessageClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The mask in obj2 is converted but its value is discarded; only the captured mask
                // is forwarded.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.EditRemarkSheet(this.$currentUserId, this.$membershipType, this.$onBack, this.$onMessageClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CommentsScreenKt.CommentsListScreen(this.$currentUserId, this.$membershipType, this.$onBack, this.$onMessageClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
