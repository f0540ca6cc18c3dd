/*
 * Defers a call to one of two row composables until Compose invokes it with a Composer. Kind 0
 * draws CompletedTaskRow with a String icon, and kind 1 draws FeatureRow with an ImageVector. The
 * constructor used fixes kind, and kind decides how icon is cast in invoke.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.moments.ui.MomentsIntroComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRowComposable implements Function2 {
    public final String label;
    public final String description;
    /**
     * Holds a String for kind 0 and an ImageVector for kind 1; each constructor stores a value of
     * the type its kind expects, so the casts in invoke hold.
     */
    public final Object icon;
    public final long tint;
    public final int changedFlags;
    public final int kind;

    /**
     * Takes the changed flags first, whereas the ImageVector constructor takes them last.
     */
    public IconRowComposable(int i, String str, String str2, long j, String str3) {
        this.kind = 0;
        this.label = str;
        this.description = str2;
        this.icon = str3;
        this.tint = j;
        this.changedFlags = i;
    }

    public IconRowComposable(ImageVector imageVector, long j, String str, String str2, int i) {
        this.kind = 1;
        this.icon = imageVector;
        this.tint = j;
        this.label = str;
        this.description = str2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.icon;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the stored flags are forwarded, OR-ed with 1 and passed through
                // updateChangedFlags; the incoming Integer argument is unboxed and then dropped.
                MembershipComposablesKt.CompletedTaskRow(this.label, this.description, str, this.tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                ImageVector imageVector = (ImageVector) this.icon;
                // Same flag handling as kind 0; the Composer comes straight from the first
                // argument.
                MomentsIntroComponentsKt.FeatureRow(imageVector, this.tint, this.label, this.description, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
