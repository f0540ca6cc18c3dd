/*
 * Defers a call to one of six screen or sheet composables, each taking two Function0 callbacks,
 * chosen by the kind given at construction. Compose later invokes it with a Composer, and the
 * stored changed flags are forwarded.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.membership.GiftCardUtilsKt;
import app.moments.ui.CreateMomentScreenKt;
import app.moments.ui.MomentsIntroComponentsKt;
import app.login.AuthScreens;
import ui.profile.edit.EditProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final int changedFlags;
    /**
     * 0 is RedeemGiftCardScreen, 1 SocialShareSubmitScreen, 2 CreateMomentScreen, 3
     * MomentsIntroSheet and 4 AvatarRuleBottomSheet; any other value, such as 5 or -1, falls
     * through to WelcomeModal.
     */
    public final int kind;

    /**
     * Flags come before kind in the argument list; both are ints, so swapping them would still
     * compile but pick the wrong screen.
     */
    public ScreenContentComposable(Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The incoming Integer is unboxed and then dropped; every branch uses changedFlags | 1
        // through updateChangedFlags instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                GiftCardUtilsKt.RedeemGiftCardScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                SocialShareSubmitScreenKt.SocialShareSubmitScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 2:
                CreateMomentScreenKt.CreateMomentScreen(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 3:
                MomentsIntroComponentsKt.MomentsIntroSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 4:
                EditProfileScreenKt.AvatarRuleBottomSheet(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                AuthScreens.WelcomeModal(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
