/*
 * Keeps one process-wide WebSocket connection and publishes its state through a StateFlow.
 * getInstance creates the single manager on the application context. connect reads a token through
 * SocketWorker and opens an OkHttp WebSocket with a listener tagged by a new connection id.
 * scheduleReconnect moves the state through Disconnected to Reconnecting or Failed and launches a
 * countdown job and a timeout job. The job fields, retryCount and connectionId are shared state
 * changed by connect, scheduleReconnect, disconnect and the cancel helpers, while five buffered
 * shared flows carry messages and events to collectors.
 */
package app.socket

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.weather.react.data.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit
import app.storage.TokenStore
import app.state.ReconnectTimeout
import app.tasks2.MessageToastConfig
import androidx.compose.runtime.MutableState
import com.weather.react.data.api.RetrofitClient

class SocketManager(context: Context) {
    var account: TokenStore? = null
    /**
     * Raised on every connect and every disconnect; each listener is built with the value current
     * at its own connect.
     */
    var connectionId = 0
    var socket: WebSocket? = null
    var heartbeatJob: Job? = null
    var timeoutJob: Job? = null
    var reconnectJob: Job? = null  // 重连倒计时任务
    /**
     * Reconnect attempts so far: disconnect resets it to 0, and connect saves and restores it
     * around dropping the old socket.
     */
    var retryCount = 0
    private val maxRetries = 5
    private val context: Context = context
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val gson = Gson()
    /**
     * Ten-second connect timeout; OkHttp itself pings an open WebSocket every 20 seconds.
     */
    private val httpClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(10L, unit)
        builder.pingInterval(20L, unit)
        builder.build()
    }
    val stateFlow = MutableStateFlow<ConnectionState>(Disconnected)
    val stateHolder = stateFlow.asStateFlow()
    // New messages; edited/revoked messages; read receipts (conversationId, readerId);
    // notifications (type, data); conversation updates (type, data).
    val sendChannel = MutableSharedFlow<Message>(0, 64)
    val receiveChannel = MutableSharedFlow<Message>(0, 64)
    val closeChannel = MutableSharedFlow<Pair<String, String?>>(0, 64)
    val errorChannel = MutableSharedFlow<Pair<String, JsonObject?>>(0, 64)
    val updateChannel = MutableSharedFlow<Pair<String, JsonObject?>>(0, 64)
    val events = sendChannel.asSharedFlow()
    val effects = receiveChannel.asSharedFlow()
    val signals = closeChannel.asSharedFlow()
    val notices = errorChannel.asSharedFlow()
    val updates = updateChannel.asSharedFlow()

    companion object lock {
        @Volatile
        private var instance: SocketManager? = null

        @JvmStatic
        fun getInstance(context: Context): SocketManager =
            instance ?: synchronized(this) {
                // The check is repeated inside the lock so two threads that both pass the first
                // check still create only one manager; only the application context is kept.
                instance ?: SocketManager(context.applicationContext).also { instance = it }
            }

        fun forActivity(activity: Context): SocketManager = getInstance(activity)

        @JvmStatic
        fun disconnect(manager: SocketManager){
            // Bumped before closing, so the id held by the closed socket's listener no longer
            // equals connectionId.
            manager.connectionId++
            manager.cancelHeartbeat()
            manager.cancelTimeout()
            manager.cancelReconnect()
            // 1000 is the WebSocket normal-closure code; the field is cleared and retryCount reset
            // so the next connect starts fresh.
            manager.socket?.close(1000, "正常关闭")
            manager.socket = null
            manager.retryCount = 0
            manager.stateFlow.value = Disconnected
        }
    }

    fun start() = connect()

    // Incoming messages become a toast unless the messages tab (index 1) is showing.
    suspend fun observeMessageToasts(context: Context, selectedTab: MutableState<Int>, hasStarted: MutableState<Boolean>, onToast: (MessageToastConfig) -> Unit) {
        // Collects the events flow (backed by sendChannel) until the caller's coroutine is
        // cancelled; a failed profile lookup gives null, so the toast shows an empty nickname and
        // no avatar.
        events.collect { message ->
            if (selectedTab.value == 1) return@collect
            val sender = runCatching { RetrofitClient.apiService.getUserProfile(message.senderId).data }.getOrNull()
            onToast(MessageToastConfig(message.conversationId, message.senderId, sender?.nickname ?: "", sender?.avatar, message.content))
        }
    }

    fun connect() {
        // && binds tighter than ||, so this connects when the state is none of Connected,
        // Connecting or Reconnecting, or whenever socket is null, even while Reconnecting.
        if (stateFlow.value !is Connected && stateFlow.value !is Connecting && stateFlow.value !is Reconnecting || socket == null) {
            if (account == null) account = TokenStore.getInstance(context)
            // Blocks the calling thread until the token store emits its first value; the result is
            // null when no account is set.
            val token = runBlocking { SocketWorker(0, this@SocketManager).run() }
            if (token != null) {
                // The endpoint can be overridden by a system property, and the token travels as a
                // query parameter.
                val url = System.getProperty("dokki.socket.url", "wss://api.service.example") + "?token=$token"
                cancelTimeout()
                cancelReconnect()
                val count2 = retryCount
                // cancel drops the old socket at once instead of a close handshake.
                socket?.let { it.cancel() }
                socket = null
                retryCount = count2
                // Pre-increment: the new id is both stored and handed to the listener.
                val thisConnId = ++connectionId
                stateFlow.value = Connecting
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val request = requestBuilder.build()
                val newSocket = httpClient.newWebSocket(request, SocketEventListener(thisConnId, this@SocketManager))
                socket = newSocket
            }else{
                stateFlow.value = Failed("未登录")
            }
        }
    }

    /**
     * Example: retryCount 0 becomes 1 with a 2-second wait; 4 becomes 5 with 10 seconds; at 5 the
     * state becomes Failed instead, so the 30 cap is never reached.
     */
    fun scheduleReconnect() {
        stateFlow.value = Disconnected
        cancelHeartbeat()
        val i = retryCount
        if (i >= maxRetries) {
            stateFlow.value = Failed("连接失败,请检查网络")
        } else {
            retryCount = i + 1
            val min = minOf(retryCount * 2, 30)
            stateFlow.value = Reconnecting(retryCount, min)
            cancelTimeout()
            cancelReconnect()
            val launchScope = scope

            // Both jobs get the same seconds value; earlier jobs are cancelled first so only one
            // countdown runs.
            reconnectJob =
                    launchScope.launch { ReconnectDelay(min, this@SocketManager).run() }
            timeoutJob = launchScope.launch(block = ReconnectTimeout(min, null, this@SocketManager))
        }
    }

    /**
     * Safe to call with no job; the field is cleared so a later launch replaces it.
     */
    fun cancelReconnect() {
        reconnectJob?.cancel(null)
        reconnectJob = null
    }

    fun cancelHeartbeat() {
        heartbeatJob?.cancel(null)
        heartbeatJob = null
    }
    fun cancelTimeout() {
        timeoutJob?.cancel(null)
        timeoutJob = null
    }
}

/**
 * Same as calling start, which calls connect.
 */
fun initializeServer(manager: SocketManager) = manager.start()
