/*
 * Routes a CompletableTask to a stored listener through an executor, with kind choosing the
 * filter. Kind 0 forwards only unsuccessful tasks, kind 1 only successful ones, and any other kind
 * forwards every task; the OnCompleteListener constructor sets 2. Forwarding posts a
 * CallbackRunnable tagged 10, 11 or 9, carrying this dispatcher and the task, so the listener's
 * work runs on the executor and not on the caller's thread.
 */
package app.tasks.internal;

import app.tasks.OnCompleteListener;
import app.tasks.ThreadExecutor;

import app.push.MarkReadContinuation;

import callbacks.CallbackRunnable;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public final int kind;

    /**
     * Both switch branches store the same fields, so the int only decides which filter dispatch
     * applies.
     */
    public TaskDispatcher(ThreadExecutor executor, MarkReadContinuation markReadContinuation, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.lock = new Object();
                this.listener = markReadContinuation;
                this.executor = executor;
                return;
            default:
                this.lock = new Object();
                this.listener = markReadContinuation;
                this.executor = executor;
                return;
        }
    }

    public TaskDispatcher(ThreadExecutor executor, OnCompleteListener onCompleteListener) {
        this.kind = 2;
        this.lock = new Object();
        this.listener = onCompleteListener;
        this.executor = executor;
    }

    public final Object lock;
    public final Object listener;
    public final Executor executor;

    public final void dispatch(CompletableTask completableTask) {
        // A task that fails the filter is dropped silently, so nothing is posted to the executor
        // for it.
        switch (this.kind) {
            case 0:
                if (!completableTask.isSuccessful()) {
                    this.executor.execute(new CallbackRunnable(10, this, false, completableTask));
                    break;
                }
                break;
            case 1:
                if (completableTask.isSuccessful()) {
                    this.executor.execute(new CallbackRunnable(11, this, false, completableTask));
                    break;
                }
                break;
            default:
                this.executor.execute(new CallbackRunnable(9, this, false, completableTask));
                break;
        }
    }
}
