// Stand-in for Xiaomi MiPush's sync-info job (decompiled as com.amap.api.col._3l.ta), which no registry
// serves. The device never registers with MiPush, so there is nothing to sync and the job sends nothing.
package com.amap.api.col._3l;

import android.content.Context;

public final class ta implements Runnable {
    public final int kind;
    public final boolean force;
    public final Context context;

    public ta(int kind, boolean force, Context context) {
        this.kind = kind;
        this.force = force;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
