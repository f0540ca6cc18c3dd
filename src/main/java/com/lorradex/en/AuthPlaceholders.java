package com.lorradex.en;

import android.os.HandlerThread;

/**
 * The background thread com.lorradex.jo.TaskDispatcher runs its tasks on, started on first use.
 */
public final class AuthPlaceholders {
    private static HandlerThread handlerThread;

    private AuthPlaceholders() {
    }

    public static synchronized HandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("TaskDispatcher");
            handlerThread.start();
        }
        return handlerThread;
    }
}
