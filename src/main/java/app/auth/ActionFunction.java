/*
 * Packs one of four small callbacks into a single no-argument function. The action id fixed at
 * construction picks the branch, and the two Object slots are cast to whatever that branch needs.
 * Branches 0 to 2 take a callback and an Android Context, and use the boolean to choose between
 * calling the callback and acting directly or showing a toast. The last branch writes a comment id
 * into Compose state, and every branch returns Unit.
 */
package app.auth;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.core.ToastManager;

import com.weather.react.data.model.MomentComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.membership.PaymentMethod;

public final class ActionFunction implements Function0 {
    public final int action;
    public final boolean condition;
    public final Object first;
    public final Object second;

    /**
     * Watch the argument order: the second parameter becomes first and the fourth becomes second,
     * so callers pass the callback or comment before the flag.
     */
    public ActionFunction(int n, Object object, boolean bl, Object object2) {
        this.action = n;
        this.condition = bl;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke() {
        // The action id selects which lambda body this instance runs.
        switch (this.action) {
            case 0: {
                Function1 callback = (Function1) this.first;
                Context context = (Context) this.second;
                ActionHandler contextAction = new ActionHandler(context, 0);
                // When the flag is false, the handler is handed to the callback, which decides
                // when to run it. When it is true, the handler runs at once and the callback is
                // never called.
                if (!this.condition) {
                    callback.invoke(contextAction);
                } else {
                    contextAction.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.first;
                Context context = (Context) this.second;
                if (this.condition) {
                    callback.invoke(PaymentMethod.ALIPAY);
                } else {
                    // With the flag false, no payment method reaches the callback; the user only
                    // sees a fixed toast message, and branch 2 below does the same for the other
                    // method.
                    ToastManager.show(context, "\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = (Function1) this.first;
                Context context = (Context) this.second;
                if (this.condition) {
                    callback.invoke(PaymentMethod.WECHAT);
                } else {
                    ToastManager.show(context, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
                }
                return Unit.INSTANCE;
            }
            // Any action id other than 0, 1 or 2 lands here, so first must be a MomentComment and
            // second a MutableState. With the flag false, nothing changes.
            default: {
                MomentComment comment = (MomentComment) this.first;
                MutableState state = (MutableState) this.second;
                if (this.condition) {
                    state.setValue(comment.getId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
