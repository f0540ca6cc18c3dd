/*
 * Routes an OkHttp web socket's events into SocketManager. Opening resets the manager's timers and
 * retry count, marks it Connected and starts a heartbeat. JSON text frames are dispatched by their
 * "type" onto the manager's flows. Close or failure clears the socket and schedules a reconnect.
 */
package app.socket

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weather.react.data.model.Message
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

// Listener of one connection; events of an older connection (connId no longer current) are dropped.
class SocketEventListener(private val connId: Int, private val manager: SocketManager) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Each callback first drops events from a superseded connection, so an old socket cannot
        // touch the new one's state.
        if (connId != manager.connectionId) return
        manager.cancelTimeout()
        manager.cancelReconnect()
        manager.retryCount = 0
        manager.stateFlow.value = Connected
        // The old heartbeat is cancelled first so only one heartbeat job runs.
        manager.cancelHeartbeat()
        manager.heartbeatJob = manager.scope.launch { SocketWorker(1, manager).run() }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (connId != manager.connectionId) return
        // Text that is not a JSON object is dropped silently.
        val event = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        // Without a primitive "type" the frame is ignored; "data" is optional, and the
        // data-needing types emit nothing when it is absent.
        val type = event.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        val data = event.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        when (type) {
            "new_message" -> data?.let { manager.sendChannel.tryEmit(manager.gson.fromJson(it, Message::class.java)) }
            "message_edited", "message_revoked" ->
                data?.let { manager.receiveChannel.tryEmit(manager.gson.fromJson(it, Message::class.java)) }
            "messages_read" -> data?.get("conversationId")?.asString?.let {
                // Emits the conversation id paired with readerId, which may be null.
                manager.closeChannel.tryEmit(it to data.get("readerId")?.asString)
            }
            "notification" -> manager.errorChannel.tryEmit(type to data)
            "heartbeat", "pong", "connected" -> {}
            else -> manager.updateChannel.tryEmit(type to data)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the peer's close with normal closure 1000 so the handshake completes.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (connId != manager.connectionId) return
        manager.socket = null
        // Clearing socket before scheduling means nothing reuses the dead socket.
        manager.scheduleReconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (connId != manager.connectionId) return
        manager.socket = null
        manager.scheduleReconnect()
    }
}
