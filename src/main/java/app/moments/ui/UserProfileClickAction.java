/*
 * Click action that passes a moment's author to onUserClick as the moment id, the user id and the
 * nickname. It does so only when the moment has a user and that user has a non-null id; otherwise
 * it does nothing. Both switch branches behave identically.
 */
package app.moments.ui;

import com.weather.react.data.model.Moment;
import com.weather.react.data.model.MomentUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class UserProfileClickAction implements Function0 {
    public final int variant;
    public final Moment moment;
    public final Function3 onUserClick;

    public UserProfileClickAction(Moment moment, Function3 onUserClick, int variant) {
        this.variant = variant;
        this.moment = moment;
        this.onUserClick = onUserClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Moment moment = this.moment;
                MomentUser user = moment.getUser();
                // A moment without a user, or a user without an id, ends the call silently.
                // onUserClick is never invoked with a null id.
                if (user != null) {
                    String id = user.getId();
                    if (id != null) {
                        // Only the user and its id are checked. The nickname is passed on as
                        // returned, without a check.
                        this.onUserClick.invoke(moment.getId(), id, moment.getUser().getNickname());
                    }
                }
                return Unit.INSTANCE;
            default:
                Moment otherMoment = this.moment;
                MomentUser otherUser = otherMoment.getUser();
                if (otherUser != null) {
                    String userId = otherUser.getId();
                    if (userId != null) {
                        this.onUserClick.invoke(otherMoment.getId(), userId, otherMoment.getUser().getNickname());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
