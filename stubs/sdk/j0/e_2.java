// Stand-in for the Alipay SDK's sequence counter (decompiled as j0.e_2): the next number under a key,
// kept in the SDK's preference file.
package j0;

import android.content.Context;
import android.content.SharedPreferences;

public final class e_2 {
    public static long a(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("alipay_cashier_seq", Context.MODE_PRIVATE);
        long next = prefs.getLong(key, 0L) + 1;
        prefs.edit().putLong(key, next).apply();
        return next;
    }
}
