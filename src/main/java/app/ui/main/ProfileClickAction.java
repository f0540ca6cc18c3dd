/*
 * Click callback that gates opening a profile behind membership, using only values captured at
 * construction: the lock flag, a context for the toast, two callbacks and the profile. Each invoke
 * takes exactly one path. Both switch branches run identical steps, so variant has no effect on
 * behaviour.
 */
package app.ui.main;

import android.content.Context;

import app.core.ToastManager;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileClickAction implements Function0 {
    public final int variant;
    public final boolean isLocked;
    public final Context context;
    public final Function0 onJoinMembership;
    public final Function1 onUserSelected;
    public final Profile profile;

    public ProfileClickAction(boolean isLocked, Context context, Function0 onJoinMembership, Function1 onUserSelected, Profile profile, int variant) {
        this.variant = variant;
        this.isLocked = isLocked;
        this.context = context;
        this.onJoinMembership = onJoinMembership;
        this.onUserSelected = onUserSelected;
        this.profile = profile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A true isLocked shows the info toast and then calls onJoinMembership. Otherwise
                // the profile's user id goes to onUserSelected.
                if (this.isLocked) {
                    // The toast is requested first, and then onJoinMembership runs in the same
                    // call.
                    ToastManager.showInfo(this.context, "查看更多附近的人需开通会员");
                    this.onJoinMembership.invoke();
                } else {
                    // The id is forwarded without checks, so onUserSelected decides what an empty
                    // id means.
                    String userId = this.profile.getUserId();
                    this.onUserSelected.invoke(userId);
                }
                return Unit.INSTANCE;
            }
            default: {
                // These steps repeat case 0; changing one branch alone would make behaviour depend
                // on variant.
                if (this.isLocked) {
                    ToastManager.showInfo(this.context, "查看更多附近的人需开通会员");
                    this.onJoinMembership.invoke();
                } else {
                    String userId = this.profile.getUserId();
                    this.onUserSelected.invoke(userId);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
