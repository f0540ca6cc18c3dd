package app.socket

import i6.p0_2
import kotlinx.coroutines.delay

class SocketWorker(val mode: Int, val manager: SocketManager) {
    suspend fun run(): String? {
        when (mode) {
            0 -> {
                val account = manager.account ?: return null
                return p0_2.j(account.tokensFlow()) as String?
            }
            else -> {
                delay(30000L)
                while (true) {
                    try {
                        val messageService = mapOf(
                            "type" to "heartbeat", "data" to emptyMap<String, Any>()
                        )
                        val json = manager.gson.toJson(messageService)
                        val sendSuccess = manager.socket?.g(json) ?: false
                        if (!sendSuccess) {
                            manager.scheduleReconnect()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    delay(30000L)
                }
            }
        }
    }
}
