/*
 * Replays one settings row when Compose restarts its recompose scope. invoke ignores its second
 * argument and calls SettingsUi.settingsItem with the label, subtitle, color, click callback and
 * enabled flag captured at construction.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that calls settingsItem() again with the captured arguments and changedFlags mask.
 */
public final class ActionRowWrapper implements Function2 {

    public final String label; public final String subtitle; public final long color; public final Function0 onClick; public final boolean enabled; public final int changedFlags; public final int changedFlagsCopy;

    public ActionRowWrapper(String label, String subtitle, long color, Function0 onClick, boolean enabled, int changedFlags, int changedFlagsCopy) {
        this.label = label; this.subtitle = subtitle; this.color = color; this.onClick = onClick; this.enabled = enabled; this.changedFlags = changedFlags; this.changedFlagsCopy = changedFlagsCopy;
    }

    /**
     * Bit 0 is ORed into changedFlags before updateChangedFlags, the Compose pattern that makes
     * the restarted call recompose rather than skip. changedFlagsCopy goes through untouched as
     * the last argument.
     */
    @Override public final Object invoke(Object comp, Object arg1) { int flags = changedFlags | 0x1; int changed = RecomposeScopeImplKt.updateChangedFlags(flags); SettingsUi.settingsItem(label, subtitle, color, onClick, enabled, (Composer) comp, changed, changedFlagsCopy); return Unit.INSTANCE; }
}
