// Stand-in for the Alipay SDK's logger (decompiled as app.util.Diagnostics), which no registry serves.
package app.util;

import android.util.Log;

public final class Diagnostics {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(Throwable throwable) {
        Log.e("mspl", "", throwable);
    }
}
