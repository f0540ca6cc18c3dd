/*
 * Replays a photo-list composable with stored arguments. Mode 0 re-calls
 * MomentCards.MomentPhotoGrid and any other mode calls UserProfilePhotosSection, both with the
 * same items, click callback and modifier.
 */
package app.moments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.userprofile.UserProfilePhotosSectionKt;

public final class ListContentWrapper implements Function2 {
    public final int mode;
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * These are the changed-flags of the original call, passed on with the force bit set so the
     * replay is not skipped.
     */
    public final int flags;

    public ListContentWrapper(List list, Function1 function1, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.items = list;
        this.onItemClick = function1;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                // The final argument is the defaults mask. When modifier is null, 4 marks the
                // third parameter as defaulted, so the callee substitutes its own; otherwise 0
                // makes it use the stored modifier.
                MomentCards.MomentPhotoGrid(this.items, this.onItemClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.modifier == null ? 4 : 0);
                return Unit.INSTANCE;
            default:
                UserProfilePhotosSectionKt.UserProfilePhotosSection(this.items, this.onItemClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.modifier == null ? 4 : 0);
                return Unit.INSTANCE;
        }
    }
}
