/*
 * Turns a tap on an interaction entry into a String callback: kind 0 passes the interaction user's
 * id, and kind 1 passes the moment id. The constructor used fixes the kind, since both take the
 * same two types in swapped order.
 */
package app.moments.ui;

import com.weather.react.data.model.MomentInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentIdCallback implements Function0 {
    public final int kind;
    public final MomentInteraction interaction;
    public final Function1 callback;

    public MomentIdCallback(MomentInteraction momentInteraction, Function1 function1) {
        this.kind = 0;
        this.interaction = momentInteraction;
        this.callback = function1;
    }

    public MomentIdCallback(Function1 function1, MomentInteraction momentInteraction) {
        this.kind = 1;
        this.callback = function1;
        this.interaction = momentInteraction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String id = this.interaction.getUser().getId();
                // A null user id means no call is made, while the moment-id branch passes its
                // value on without a check.
                if (id != null) {
                    this.callback.invoke(id);
                }
                return Unit.INSTANCE;
            default:
                String momentId = this.interaction.getMomentId();
                this.callback.invoke(momentId);
                return Unit.INSTANCE;
        }
    }
}
