package app.socket

import app.coroutine.o0_2
import i6.p0_2

class SocketWorker(val mode: Int, val manager: SocketManager) {
    suspend fun run(): String? {
        when (mode) {
            0 -> {
                val account = manager.account ?: return null
                return p0_2.j(account.tokensFlow()) as String?
            }
            else -> {
                o0_2.b(30000L)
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
                    o0_2.b(30000L)
                }
            }
        }
    }
}
