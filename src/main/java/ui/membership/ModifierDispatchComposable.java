/*
 * Restart block for six single-modifier composables. variant 0 to 4 selects, in turn, the
 * gift-card history empty view, the rewards-history empty state, the social-share empty state, the
 * social-share notice section and the mock-location warning, and any other value selects the
 * user-not-found view. Each branch passes the captured modifier and flags, with the forced bit
 * set, through updateChangedFlags.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.userprofile.UserProfileMockLocationWarningViewKt;
import ui.userprofile.UserProfileScreenKt;

public final class ModifierDispatchComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int flags;

    /**
     * The argument order is (modifier, flags, variant), which differs from the field order, so
     * callers must pass variant last.
     */
    public ModifierDispatchComposable(Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only cast and null-checked through getClass. Its value is not used, so a
        // caller's changed mask never reaches the target.
        int flags = this.flags;
        Modifier modifier = this.modifier;
        switch (variant) {
            case 0: {
                GiftCardHistoryKt.EmptyHistoryView(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                MembershipRewardsHistoryScreenKt.EmptyStateView(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                SocialShareHistoryComposables.EmptyStateView(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                SocialShareSubmitScreenKt.NoticeSection(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                UserProfileMockLocationWarningViewKt.UserProfileMockLocationWarning(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                UserProfileScreenKt.userNotFoundStateView(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
