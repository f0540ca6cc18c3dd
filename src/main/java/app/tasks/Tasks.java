/*
 * Static helpers around CompletableTask. await blocks a background thread until a task completes,
 * then returns its result or throws its exception inside an ExecutionException. call runs a
 * Callable through the inline direct executor and hands back the task of a fresh
 * TaskCompletionSource.
 */
package app.tasks;

import android.os.Looper;

import app.common.DispatchRunnable;
import app.push.MarkReadContinuation;
import app.tasks.internal.CompletableTask;
import app.tasks.internal.TaskDispatcher;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public abstract class Tasks {
  public static Object await(CommentInputField task) {
    try {
      // myLooper() is null on threads without a Looper, which still differs from the main Looper,
      // so such threads may wait.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        boolean     completed;
        CompletableTask completableTask = (CompletableTask) task;
        // Reading completed under the task's lock lets an already finished task return at once,
        // without registering listeners.
        synchronized (completableTask.lock) {
          completed = completableTask.completed;
        }

        if (completed) {
          if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
          }

          return task.getResult();
        }

        MarkReadContinuation waiter = new MarkReadContinuation(1);
        // Two dispatchers on the main executor share the one waiter; the thread then parks until
        // the waiter's latch reaches zero.
        completableTask.addListener(
            new TaskDispatcher(TaskExecutors.instance.mainExecutor, (waiter),
                1)
            );
        completableTask.addListener(
            new TaskDispatcher(TaskExecutors.instance.mainExecutor, (waiter),
                0)
            );
        ((CountDownLatch) (waiter.latch)).await();
        if (task.isSuccessful()) {
          return task.getResult();
        }

        throw new ExecutionException(task.getException());
      } else {
        throw new IllegalStateException("await must not be called on the UI thread");
      }
    } catch (Throwable thrown) {
      // Every throwable, including the UI-thread IllegalStateException and interruption of the
      // latch wait, leaves unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Runs the Callable through the direct executor and returns the task of its
   * completion source.
   *
   * @param callable The Callable to run.
   * @return The task completed by the Callable's run.
   */
  public static <TResult> CommentInputField call(Callable<TResult> callable) {
    ThreadExecutor executor = TaskExecutors.instance.directExecutor;
    TaskCompletionSource source = new TaskCompletionSource();
    try {
      // The direct executor runs the runnable inline, so any Exception escaping it lands in the
      // catch below and fails the returned task.
      executor.execute(new DispatchRunnable(12, (source), callable));
    } catch (Exception e) {
      source.setException(e);
    }
    return source.task;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
