package app.state

import app.socket.SocketManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Waits the reconnect delay in seconds, then connects the socket again.
 */
class ReconnectTimeout(
    private val seconds: Int,
    completion: Continuation<Unit>?,
    private val manager: SocketManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CountdownTask(2, seconds, manager)()
    }
}
