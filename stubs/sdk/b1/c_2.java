// Stand-in for the Alipay SDK's global context holder (decompiled as b1.c_2): the application context
// the SDK was started with (field a) and its install id (c()). The cashier stand-in starts no SDK, so
// a is null until init is called and records built before that fall back to their error form.
package b1;

import android.content.Context;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    public Context a;

    public static c_2 b() {
        return INSTANCE;
    }

    public void init(Context context) {
        a = context.getApplicationContext();
    }

    public String c() {
        return a.getPackageName();
    }
}
