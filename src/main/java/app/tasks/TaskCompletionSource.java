/*
 * Producer side of a CompletableTask: setResult and setException each finish the shared task under
 * its lock, with whichever runs first winning. Each then wakes threads waiting on that lock and
 * flushes the task's listeners.
 */
package app.tasks;

import app.tasks.internal.CompletableTask;

public final class TaskCompletionSource {

  public final CompletableTask task = new CompletableTask();

  // Completes the task only once; later calls are ignored.
  public final void setException(Exception exception) {
    CompletableTask task = this.task;
    synchronized (task.lock) {
      if (!task.completed) {
        task.completed = true;
        task.exception = exception;
        task.lock.notifyAll();
        task.flushListeners();
      }
    }
  }

  public void setResult(Object result) {
    CompletableTask task = this.task;
    synchronized (task.lock) {
      if (!task.completed) {
        task.completed = true;
        task.result = result;
        // Waiters are woken and listeners flushed while the lock is still held.
        task.lock.notifyAll();
        task.flushListeners();
      }
    }
  }
}
