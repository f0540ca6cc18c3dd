// Stand-in for Xiaomi MiPush's online-config keys (decompiled as com.xiaomi.push.hz), which no registry serves.
package com.xiaomi.push;

public enum hz {
    SyncInfoFrequency(3);

    private final int key;

    hz(int key) {
        this.key = key;
    }

    public int a() {
        return key;
    }
}
