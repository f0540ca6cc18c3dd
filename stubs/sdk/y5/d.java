// Stand-in for Xiaomi MiPush's logger (decompiled as y5.d), which no registry serves.
package y5;

import android.util.Log;

public final class d {
    public static void q(String message) {
        Log.i("MiPush", message);
    }

    public static void e(String message) {
        Log.e("MiPush", message);
    }
}
