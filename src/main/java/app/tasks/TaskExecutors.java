/*
 * Builds the process-wide executors once, through the static instance: an inline executor, a main
 * executor taken from ExecutorDefaults, and a thread pool sized by ExecutorDefaults.
 */
package app.tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

  public static final TaskExecutors    instance = new TaskExecutors();

  public final ThreadExecutor directExecutor;

  public final ThreadExecutor mainExecutor;

  public final ThreadPoolExecutor threadPool;

  public TaskExecutors() {
    app.tasks.internal.ExecutorDefaults executorDefaults =
        app.tasks.internal.ExecutorDefaults.instance;
    ThreadPoolExecutor executor = new ThreadPoolExecutor(
        app.tasks.internal.ExecutorDefaults.CORE_POOL_SIZE,
        app.tasks.internal.ExecutorDefaults.MAX_POOL_SIZE,
        1L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    // Lets even core threads exit after one idle second, so an unused pool holds no threads; with
    // the unbounded LinkedBlockingQueue the pool never grows past its core size.
    executor.allowCoreThreadTimeOut(true);
    threadPool   = executor;
    // Mode 0 makes execute run each task on the calling thread.
    directExecutor = new ThreadExecutor(0);
    mainExecutor = app.tasks.internal.ExecutorDefaults.instance.serialExecutor;
  }
}
