/*
 * Restart lambda that re-runs UserProfileMomentsSection with the arguments captured at creation,
 * so the section can be recomposed alone with identical inputs. The incoming changed argument is
 * unboxed, but the flags come from the captured $changed.
 */
package ui.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileButtonRowWrapper implements Function2 {
    /**
     * Changed flags from the original call, reused so the re-run sees the same stability
     * information.
     */
    public final int $changed;
    public final boolean $enabled;
    public final boolean $secondaryEnabled;
    public final Function0 $primaryAction;
    public final Function0 $secondaryAction;
    public final Modifier $modifier;
    public final int $style;

    public ProfileButtonRowWrapper(int style, boolean enabled, boolean secondaryEnabled, Function0 primaryAction, Function0 secondaryAction, Modifier modifier, int changed) {
        this.$style = style;
        this.$enabled = enabled;
        this.$secondaryEnabled = secondaryEnabled;
        this.$primaryAction = primaryAction;
        this.$secondaryAction = secondaryAction;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // OR-ing in 1 sets the lowest bit, which forces the section to recompose rather than skip.
        // Captured 6 becomes 7 before updateChangedFlags adjusts it.
        UserProfileMomentsSectionKt.UserProfileMomentsSection(this.$style, this.$enabled, this.$secondaryEnabled, this.$primaryAction, this.$secondaryAction, this.$modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
