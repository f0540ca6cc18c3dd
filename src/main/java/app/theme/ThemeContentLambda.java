/*
 * Stores the arguments of one AppTheme.Theme call so Compose can replay that call when its scope
 * recomposes.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that calls AppTheme.Theme again with the captured arguments.
 */
public final class ThemeContentLambda implements Function2 {

    public final boolean enabled;
    public final Function2 content;
    /**
     * Change bits from the original call, used as the base for the replay's flags.
     */
    public final int changedFlags;
    /**
     * Default-parameter bits, passed back unchanged so the replay uses the same defaults.
     */
    public final int defaultFlags;

    public ThemeContentLambda(boolean enabled, Function2 content, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        int intValue = ((Integer) obj2).intValue();
        // Setting bit 0 forces Theme to run again instead of skipping because its arguments are
        // unchanged. updateChangedFlags then adjusts the remaining bits for reuse.
        int i = this.changedFlags | 1;
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        AppTheme.Theme(this.enabled, this.content, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
