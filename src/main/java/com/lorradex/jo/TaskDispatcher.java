/*
 * Runs Runnables on a shared handler thread's looper through one singleton Handler; post wraps
 * each task in a Message that handleMessage unpacks and runs, while postDelayed posts the Runnable
 * as a message callback, so it runs without passing through handleMessage.
 */
package com.lorradex.jo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;

import com.lorradex.en.AuthPlaceholders;

/**
 * 后台线程任务调度器
 */
public class TaskDispatcher implements Handler.Callback {
    public Handler handler;

    /**
     * The nested Holder class is initialized on the first call, so the instance and its Handler
     * are created lazily, once.
     */
    public static TaskDispatcher getInstance() {
        return TaskDispatcher.Holder.instance;
    }

    private TaskDispatcher() {
        Looper looper = AuthPlaceholders.getHandlerThread().getLooper();
        handler = new Handler(looper, this);//Handler send task
    }

    public void post(Runnable runnable) {
        Message message = Message.obtain();
        message.obj = runnable;
        handler.sendMessage(message);
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Messages from post carry their Runnable in obj; any other object here would fail this
        // cast.
        Runnable obj = (Runnable) msg.obj;
        obj.run();//Handler run task
        return false;
    }

    public static class Holder {
        public static final TaskDispatcher instance = new TaskDispatcher();
    }


}
