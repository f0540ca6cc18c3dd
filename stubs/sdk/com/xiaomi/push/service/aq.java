// Stand-in for Xiaomi MiPush's online config (decompiled as com.xiaomi.push.service.aq), which no registry
// serves. MiPush's server never sends a config here, so every key reads its default.
package com.xiaomi.push.service;

import android.content.Context;

public final class aq {
    private static final aq INSTANCE = new aq();

    public static aq a(Context context) {
        return INSTANCE;
    }

    public int a(int key, int defaultValue) {
        return defaultValue;
    }
}
