package app.ui.main;

import android.content.Context;

import app.core.ToastManager;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for one profile. Each call runs exactly one path, chosen by isLocked: an info
 * toast followed by onJoinMembership, or onUserSelected with the profile's user id.
 */
public final class MembershipOrProfileClick implements Function0 {
    public final boolean isLocked;
    public final Context context;
    public final Function0 onJoinMembership;
    public final Function1 onUserSelected;
    public final Profile profile;

    public MembershipOrProfileClick(boolean isLocked, Context context, Function0 onJoinMembership, Function1 onUserSelected, Profile profile) {
        this.isLocked = isLocked;
        this.context = context;
        this.onJoinMembership = onJoinMembership;
        this.onUserSelected = onUserSelected;
        this.profile = profile;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.isLocked) {
            ToastManager.showInfo(this.context, "查看更多附近的人需开通会员");
            this.onJoinMembership.invoke();
        } else {
            // The profile is read only when clicked, so it must be non-null by then.
            String userId = this.profile.getUserId();
            this.onUserSelected.invoke(userId);
        }
        return Unit.INSTANCE;
    }
}
