/*
 * Holds every argument of one profile menu item call, so the composable can be run again on
 * recomposition by calling this object with a new Composer. invoke ignores its second argument and
 * passes the stored values straight to ProfileMenuItem.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconItemLambda implements Function2 {
    public final ImageVector icon;
    public final long tint;
    public final String title;
    public final String subtitle;
    public final Integer badge;
    public final Function0 onClick;
    public final boolean selected;
    public final int changed;
    public final int defaultFlags;

    public IconItemLambda(ImageVector icon, long tint, String title, String subtitle, Integer badge, Function0 onClick, boolean selected, int changed, int defaultFlags) {
        this.icon = icon;
        this.tint = tint;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.onClick = onClick;
        this.selected = selected;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        // The low bit is set on the stored change flags before updateChangedFlags adjusts them;
        // the default-argument mask is passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfilePageKt.ProfileMenuItem(this.icon, this.tint, this.title, this.subtitle, this.badge, this.onClick, this.selected, (Composer) obj, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
