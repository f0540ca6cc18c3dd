/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package thread

import java.util.concurrent.ThreadFactory

/**
 * 命名线程工厂
 *
 * @param name   线程名称
 * @param daemon 是否设为守护线程
 */
class NamedThreadFactory(
    private val name: String,
    private val daemon: Boolean
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        // This must be set before the thread starts, since setDaemon throws on a started thread.
        thread.isDaemon = daemon
        return thread
    }
}
