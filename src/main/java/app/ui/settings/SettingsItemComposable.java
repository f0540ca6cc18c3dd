/*
 * Replays one of two toggle-row composables with the same captured arguments: title, subtitle,
 * checked state, a one-argument click handler and an enabled flag. $r8$classId picks
 * InvisibleSettingCard for id 0 and RestrictionToggleRow for any other id. The int passed to
 * invoke is ignored.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemComposable implements Function2 {

    public final int $$changed;
    public final boolean $checked;
    public final boolean $enabled;
    public final String $subtitle;
    public final String $title;
    public final int $r8$classId;
    public final Function1 $onClick;

    /**
     * Argument order differs from field order: the mask comes sixth and the branch id last, so
     * callers must not swap these two ints.
     */
    public SettingsItemComposable(String str, String str2, boolean z, Function1 function1, boolean z2, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$subtitle = str2;
        this.$checked = z;
        this.$onClick = function1;
        this.$enabled = z2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches OR in the low bit and normalize the stored mask through
                // updateChangedFlags before replaying the row.
                InvisibleSettingsKt.InvisibleSettingCard(this.$title, this.$subtitle, this.$checked, this.$onClick, this.$enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                NotificationSettingsKt.RestrictionToggleRow(this.$title, this.$subtitle, this.$checked, this.$onClick, this.$enabled, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
