/*
 * Handles one of two outcomes, chosen by kind. Kind 0 opens a map app at a coordinate pair, and
 * every other kind reports a success flag and an optional message as a toast. Both arguments are
 * cast to the types the chosen branch expects, so a mismatch throws ClassCastException.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.ToastManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatActionHandler2 implements Function2 {
    public final int kind;
    public final Context context;

    public ChatActionHandler2(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                double doubleValue = ((Double) obj).doubleValue();
                double doubleValue2 = ((Double) obj2).doubleValue();
                Intent intent = new Intent("android.intent.action.VIEW");
                // Latitude and longitude appear both as the geo target and as the query. For 31.2
                // and 121.5 the URI is geo:31.2,121.5?q=31.2,121.5.
                Uri parse = Uri.parse("geo:" + doubleValue + "," + doubleValue2 + "?q=" + doubleValue + "," + doubleValue2);
                intent.setData(parse);
                // startActivity throws ActivityNotFoundException if no app handles geo URIs;
                // that case is reported as an error toast.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastManager.showError(context, "\u65e0\u6cd5\u6253\u5f00\u5730\u56fe");
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                // The local copy shadows the field. A true flag shows a fixed success message;
                // false shows the supplied message, or a fixed fallback when that message is null.
                Context context = this.context;
                if (booleanValue) {
                    ToastManager.showSuccess(context, "\u5220\u9664\u5bf9\u8bdd\u6210\u529f");
                } else {
                    if (str == null) {
                        str = "\u5220\u9664\u5bf9\u8bdd\u5931\u8d25";
                    }
                    ToastManager.showError(context, str);
                }
                return Unit.INSTANCE;
        }
    }
}
