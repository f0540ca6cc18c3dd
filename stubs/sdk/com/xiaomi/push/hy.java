// Stand-in for Xiaomi MiPush's client upload item (decompiled as com.xiaomi.push.hy), which no registry serves.
package com.xiaomi.push;

public class hy {
    public String category;

    public String d_4() {
        return category;
    }
}
