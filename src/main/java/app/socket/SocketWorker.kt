/*
 * In mode 0 it returns the first value from the manager's token store, or null when no account is
 * set. Any other mode never returns: after 30 seconds it sends a heartbeat JSON every 30 seconds
 * and schedules a reconnect whenever the send fails.
 */
package app.socket

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class SocketWorker(val mode: Int, val manager: SocketManager) {
    suspend fun run(): String? {
        when (mode) {
            0 -> {
                val account = manager.account ?: return null
                return account.tokensFlow().first() as String?
            }
            else -> {
                delay(30000L)
                while (true) {
                    try {
                        val messageService = mapOf(
                            "type" to "heartbeat", "data" to emptyMap<String, Any>()
                        )
                        val json = manager.gson.toJson(messageService)
                        // OkHttp's send returns false once the socket is closing or closed; a null
                        // socket also counts as failure.
                        val sendSuccess = manager.socket?.send(json) ?: false
                        if (!sendSuccess) {
                            manager.scheduleReconnect()
                        }
                    } catch (e: Exception) {
                        // The exception is swallowed so one bad send does not end the heartbeat
                        // loop.
                        e.message
                    }
                    delay(30000L)
                }
            }
        }
    }
}
