/*
 * Re-runs one of two row composables from captured arguments. The VisitorItem constructor sets
 * variant 0 and redraws a visitor row. The Function2 constructor sets variant 1 and redraws a
 * blurred action icon button with that function as its content. payload holds whichever object its
 * constructor received, and number and mask trade roles between the variants.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.data.model.VisitorItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.userprofile.UserProfileScreenKt;

public final class ListItemContent implements Function2 {
    public final int variant;
    public final Object payload;
    public final int number;
    public final boolean enabled;
    public final Function0 onClick;
    public final int mask;

    public ListItemContent(VisitorItem visitorItem, int number, boolean enabled, Function0 onClick, int mask) {
        this.variant = 0;
        this.payload = visitorItem;
        this.number = number;
        this.enabled = enabled;
        this.onClick = onClick;
        this.mask = mask;
    }

    public ListItemContent(Function0 onClick, boolean enabled, Function2 content, int number, int mask) {
        this.variant = 1;
        this.onClick = onClick;
        this.enabled = enabled;
        this.payload = content;
        this.number = number;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only the constructors set variant, so each branch's cast of payload matches the type
        // that was stored.
        switch (this.variant) {
            case 0: {
                VisitorItem visitorItem = (VisitorItem) this.payload;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // In variant 0, mask carries the change flags, and number goes to VisitorRowView
                // as an ordinary argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                VisitorsPageKt.VisitorRowView(visitorItem, this.number, this.enabled, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function2 content = (Function2) this.payload;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Variant 1 flips the roles: number carries the change flags, and mask is passed
                // as the trailing int after them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                UserProfileScreenKt.blurredActionIconButton(this.onClick, this.enabled, content, composer, updateChangedFlags, this.mask);
                return Unit.INSTANCE;
            }
        }
    }
}
