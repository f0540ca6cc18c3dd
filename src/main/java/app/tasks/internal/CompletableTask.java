/*
 * Holds the outcome of an asynchronous task (a completion flag, a result or an exception) behind
 * one lock object, and hands it to TaskDispatcher listeners. Listeners added while completed is
 * false are queued in listeners and later run by notifyListeners, which then drops the list. A
 * listener added once completed is true is dispatched at once on the caller's thread.
 */
package app.tasks.internal;

import app.tasks.Task;

import java.util.ArrayList;

public final class CompletableTask extends Task {
    public boolean completed;
    public Exception exception;
    public final Object lock = new Object();
    public ArrayList listeners = new ArrayList();
    public Object result;

    @Override // app.tasks.Task
    public final Exception getException() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.exception;
        }
        return exc;
    }

    @Override // app.tasks.Task
    public final Object getResult() {
        Object obj;
        synchronized (this.lock) {
            if (this.exception != null) {
                // A stored exception takes precedence over any result, so reading the result of a
                // failed task rethrows that failure wrapped in an unchecked exception.
                throw new RuntimeException(this.exception);
            }
            obj = this.result;
        }
        return obj;
    }

    @Override // app.tasks.Task
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
            // Success needs both completion and no exception, so a completed task that holds an
            // exception reports false.
            if (this.exception != null) {
                z = false;
            }
        }
        return z;
    }

    public final void addListener(TaskDispatcher taskDispatcher) {
        boolean z;
        synchronized (this.lock) {
            // The inner block locks the same object again, which Java monitors allow, so it just
            // reads completed under the lock already held.
            synchronized (this.lock) {
                z = this.completed;
            }
            if (!z) {
                this.listeners.add(taskDispatcher);
            }
        }
        // The immediate dispatch happens after the lock is released, so the listener's executor
        // call does not run while holding it.
        if (z) {
            taskDispatcher.dispatch(this);
        }
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            ArrayList listeners = this.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                TaskDispatcher taskDispatcher = (TaskDispatcher) listeners.get(i);
                try {
                    // Each queued listener is dispatched while the lock is held; checked
                    // exceptions are wrapped so that everything leaving the loop is unchecked.
                    taskDispatcher.dispatch(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // Dropping the list after notifying releases the listeners.
            this.listeners = null;
        }
    }
}
