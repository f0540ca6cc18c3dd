// Stand-in for Xiaomi MiPush's logger (decompiled as app.log.LogHelper), which no registry serves.
package app.log;

import android.util.Log;

public final class LogHelper {
    public static void e(String message) {
        Log.e("MiPush", message);
    }

    public static void warn(String message) {
        Log.w("MiPush", message);
    }
}
