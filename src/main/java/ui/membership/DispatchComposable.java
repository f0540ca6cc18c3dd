/*
 * Restart block for three two-string composables. variant picks EmptyStateView (0),
 * DevicesScreenKt.detailRow (1) or SettingsUi.settingsInfoItem (any other value), and each gets
 * the captured title, message and flags with the forced bit set.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.settings.DevicesScreenKt;
import app.ui.settings.SettingsUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {
    public final int variant;
    public final String title;
    public final String message;
    public final int flags;

    /**
     * The constructor takes flags first, ahead of variant, unlike the field order, so callers must
     * keep this argument order.
     */
    public DispatchComposable(int flags, int variant, String title, String message) {
        this.variant = variant;
        this.title = title;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only cast and unboxed, so it must be a non-null Integer. Its value is
        // unused, and the mask comes from the stored flags.
        switch (variant) {
            case 0: {
                InviteManagementScreenKt.EmptyStateView(this.title, this.message, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                DevicesScreenKt.detailRow(this.title, this.message, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                SettingsUi.settingsInfoItem(this.title, this.message, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
