/*
 * Replays SettingsScreen when Compose restarts its recompose scope. The constructor stores eleven
 * Function0 callbacks, one Function2 content slot, two view models and two changed-flag masks.
 * invoke passes these back in the same order together with the given Composer. The second invoke
 * argument is ignored.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.viewmodel.ProfileViewModel;
import com.weather.react.viewmodel.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that calls SettingsScreen again with the
 * captured arguments and changed-flag masks.
 */
public final class SettingsScreenWrapper implements Function2 {

    // ── Captured callbacks ──
    public final Function0 onSaveClick, onCancelClick, onDeleteClick, onShareClick;
    /**
     * This is the composable content slot, passed fifth to SettingsScreen.
     */
    public final Function2 content;
    public final Function0 onRefreshClick, onLogoutClick, onOpenSettings, onBackClick;
    public final Function0 onMoreClick, onClearClick, onConfirmClick;

    // ── Captured view models ──
    public final ProfileViewModel profileViewModel;
    public final UserViewModel userViewModel;

    // ── Changed-flag masks ──
    public final int changedFlags;
    public final int changedFlagsCopy;

    /**
     * The parameter names differ from the field names, but the order is the same one
     * SettingsScreen takes, which invoke relies on.
     */
    public SettingsScreenWrapper(Function0 save, Function0 cancel, Function0 onDelete, Function0 onShare, Function2 content, Function0 onRefresh, Function0 onLogout, Function0 onOpen, Function0 onBack, Function0 more, Function0 clear, Function0 confirm, ProfileViewModel profileViewModel, UserViewModel userViewModel, int changedFlags, int changedFlagsCopy) {
        this.onSaveClick = save; this.onCancelClick = cancel; this.onDeleteClick = onDelete; this.onShareClick = onShare;
        this.content = content;
        this.onRefreshClick = onRefresh; this.onLogoutClick = onLogout; this.onOpenSettings = onOpen; this.onBackClick = onBack;
        this.onMoreClick = more; this.onClearClick = clear; this.onConfirmClick = confirm;
        this.profileViewModel = profileViewModel; this.userViewModel = userViewModel;
        this.changedFlags = changedFlags; this.changedFlagsCopy = changedFlagsCopy;
    }

    @Override public final Object invoke(Object comp, Object arg1) {
        // Bit 0 is ORed into the first mask before updateChangedFlags, the Compose convention that
        // makes the restarted call recompose instead of skip. The second mask goes through
        // updateChangedFlags without that bit.
        int flags = changedFlags | 0x1; int changed = RecomposeScopeImplKt.updateChangedFlags(flags);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsCopy);
        // Argument order must match SettingsScreen's parameters exactly. Swapping two Function0
        // values would still compile but would wire the wrong callbacks into the screen.
        SettingsScreenKt.SettingsScreen(onSaveClick, onCancelClick, onDeleteClick, onShareClick, content, onRefreshClick, onLogoutClick, onOpenSettings, onBackClick, onMoreClick, onClearClick, onConfirmClick, profileViewModel, userViewModel, (Composer) comp, changed, changed1);
        return Unit.INSTANCE;
    }
}
