/*
 * Sizes a thread pool from the processor count and keeps one shared instance holding a
 * ThreadExecutor built with the argument 1.
 */
package app.tasks.internal;

import app.tasks.ThreadExecutor;

public final class TaskExecutors {
    public static final TaskExecutors instance = new TaskExecutors();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final ThreadExecutor serialExecutor = new ThreadExecutor(1);

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 8 processors, for example, the core size is 9 and the maximum is 8 * 2 + 1 = 17.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
}
