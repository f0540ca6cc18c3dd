// Stand-in for Xiaomi MiPush's app-info holder (decompiled as app.push.OpenIdHolder), which no registry
// serves. The device never registers with MiPush, so its RegisterInfo stays empty (not valid).
package app.push;

import android.content.Context;

public final class OpenIdHolder {
    private static OpenIdHolder instance;
    public final RegisterInfo info = new RegisterInfo();

    public static synchronized OpenIdHolder getInstance(Context context) {
        if (instance == null) {
            instance = new OpenIdHolder();
            instance.info.context = context.getApplicationContext();
        }
        return instance;
    }

    public void setPaused(boolean paused) {
        info.paused = paused;
    }
}
