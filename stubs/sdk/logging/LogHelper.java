// Stand-in for Xiaomi MiPush's internal logger (decompiled as logging.LogHelper), which no registry serves.
package logging;

import android.util.Log;

public final class LogHelper {
    public static void info(String message) {
        Log.i("MiPush", message);
    }

    public static void warn(String message) {
        Log.w("MiPush", message);
    }

    public static void error(Throwable throwable) {
        Log.e("MiPush", "", throwable);
    }
}
