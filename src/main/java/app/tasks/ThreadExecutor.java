package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {

    /**
     * Only 0 is special; every other value means the main thread.
     */
    public final int mode;

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 runs the task inline; any other mode posts it to the main thread.
    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                runnable.run();
                break;
            }
            default: {
                // Posting returns at once, so the runnable runs later on the main thread, after
                // execute has returned.
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            }
        }
    }
}
