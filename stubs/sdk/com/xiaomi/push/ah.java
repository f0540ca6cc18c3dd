// Stand-in for Xiaomi MiPush's background job runner (decompiled as com.xiaomi.push.ah), which no registry serves.
package com.xiaomi.push;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ah {
    private static final ah INSTANCE = new ah();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static ah a(Context context) {
        return INSTANCE;
    }

    public void a(Runnable job) {
        worker.execute(job);
    }
}
