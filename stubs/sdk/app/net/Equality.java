// Stand-in for the Alipay SDK's statistics request (decompiled as app.net.Equality), which no registry
// serves. Alipay's server is not reachable here, so every request fails (null).
package app.net;

import android.content.Context;

public final class Equality {
    public final int kind;

    public Equality(int kind) {
        this.kind = kind;
    }

    public Object request(Object extra, Context context, String payload) {
        return null;
    }
}
