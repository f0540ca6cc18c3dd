// Stand-in for the Alipay SDK's statistics upload job (decompiled as com.amap.api.col._3l.o8), which no
// registry serves. Alipay's statistics server is not reachable here, so nothing is sent and the
// recorded entry stays for a later upload.
package com.amap.api.col._3l;

import android.content.Context;

public final class o8 implements Runnable {
    public final Context context;
    public final int kind;
    public final String statusCode;

    public o8(Context context, int kind, String statusCode) {
        this.context = context;
        this.kind = kind;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
    }
}
