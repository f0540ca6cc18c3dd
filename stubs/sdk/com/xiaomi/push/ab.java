// Stand-in for Xiaomi MiPush's collection check (decompiled as com.xiaomi.push.ab), which no registry serves.
package com.xiaomi.push;

import java.util.Collection;

public final class ab {
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
