// Stand-in for the OPPO/Heytap push SDK's threads (decompiled as z3.b): a worker and the main thread.
package z3;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Handler b = new Handler(Looper.getMainLooper());
}
