package app.socket

import android.content.Context
import com.amap.api.col._3l.j5_2
import com.amap.api.col._3l.q0_2
import com.google.gson.Gson
import app.coroutine.h0_2
import app.coroutine.h2_2
import app.coroutine.s0_2
import h7.f_2
import i6.l0_2
import i6.p0_2
import i6.z0_2
import java.net.ProtocolException
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import app.storage.TokenStore
import http.e0_2
import http.f0_2
import app.state.ReconnectTimeout

class SocketManager(context: Context) {
    var account: TokenStore? = null
    private var connectionId = 0
    var socket: f_2? = null
    var heartbeatJob: h2_2? = null
    var timeoutJob: h2_2? = null
    var reconnectJob: h2_2? = null  // 重连倒计时任务
    var retryCount = 0
    private val maxRetries = 5
    private val context: Context = context
    private val scope = f6.f0_2.a(s0_2.b.plus(h0_2.a()))
    val gson = Gson()
    private val httpClient: f0_2 = run {
        val builder = e0_2()
        val unit = TimeUnit.SECONDS
        builder.a(10L, unit)
        builder.y = v6.c_2.b("interval", 20L, unit)
        f0_2(builder)
    }
    val stateFlow = z0_2.a<ConnectionState>(Disconnected)
    val stateHolder = l0_2(stateFlow)
    val sendChannel = i6.j_2(p0_2.a(0, 0, 7), 1)
    val receiveChannel = i6.j_2(p0_2.a(0, 0, 7), 1)
    val closeChannel = i6.j_2(p0_2.a(0, 0, 7), 1)
    val errorChannel = i6.j_2(p0_2.a(0, 0, 7), 1)

    init {
        p0_2.a(0, 0, 7)
        p0_2.a(0, 0, 7)
    }

    companion object {
        @Volatile
        private var instance: SocketManager? = null

        @JvmStatic
        fun disconnect(manager: SocketManager){
            manager.connectionId++
            manager.cancelHeartbeat()
            manager.cancelTimeout()
            manager.cancelReconnect()
            manager.socket?.b(1000, "正常关闭")
            manager.socket = null
            manager.retryCount = 0
            manager.stateFlow.value = Disconnected
        }
    }

    fun connect() {
        if (stateFlow.value !is Connected && stateFlow.value !is Connected2 && stateFlow.value !is Reconnecting || socket == null) {
            if (account == null) account = TokenStore.getInstance(context)
            val token = h0_2.l(EmptyCoroutineContext) { SocketWorker(0, this@SocketManager).run() } as String?
            if (token != null) {
                val url = "wss://api.service.example?token=$token"
                cancelTimeout()
                cancelReconnect()
                val count2 = retryCount
                socket?.let { it.g!!.cancel() }
                socket = null
                retryCount = count2
                val thisConnId = ++connectionId
                stateFlow.value = Connected2
                val requestBuilder = u6.h0_2()
                requestBuilder.g(url)
                val request = requestBuilder.a()
                val webSocket = j5_2(thisConnId, this@SocketManager)
                val client = httpClient
                val y = client.y
                val newSocket = f_2(x6.c_2.i, request, webSocket, Random(), y, client.z)
                if (request.b("Sec-WebSocket-Extensions") != null) {
                    newSocket.c(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
                } else {
                    // Copy of the client's settings, limited to HTTP/1.1 for the upgrade
                    val builder = e0_2()
                    builder.a = client.a
                    builder.b = client.b
                    builder.c.addAll(client.c)
                    builder.d.addAll(client.d)
                    builder.e = client.e
                    builder.f = client.f
                    builder.g = client.g
                    builder.h = client.h
                    builder.i = client.i
                    builder.j = client.j
                    builder.k = client.k
                    builder.l = client.l
                    builder.m = client.m
                    builder.n = client.n
                    builder.o = client.o
                    builder.p = client.p
                    builder.q = client.q
                    builder.r = client.r
                    builder.s = client.s
                    builder.t = client.t
                    builder.u = client.u
                    builder.v = client.v
                    builder.w = client.w
                    builder.x = client.x
                    builder.y = y
                    builder.z = client.z
                    builder.A = client.A
                    builder.e = androidx.compose.ui.graphics.colorspace.a_2(18)
                    builder.b(f_2.w)
                    val client2 = f0_2(builder)
                    val upgradeBuilder = request.c()
                    upgradeBuilder.c("Upgrade", "websocket")
                    upgradeBuilder.c("Connection", "Upgrade")
                    upgradeBuilder.c("Sec-WebSocket-Key", newSocket.f)
                    upgradeBuilder.c("Sec-WebSocket-Version", "13")
                    upgradeBuilder.c("Sec-WebSocket-Extensions", "permessage-deflate")
                    val request2 = upgradeBuilder.a()
                    val realCall = y6.j_2(client2, request2, true)
                    newSocket.g = realCall
                    realCall.d(q0_2(3, newSocket, request2))
                }
                socket = newSocket
            }else{
                stateFlow.value = Failed("未登录")
            }
        }
    }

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

            reconnectJob =
                    h0_2.k(
                        launchScope,
                        null,
                        { ReconnectDelay(min, this@SocketManager).run() },
                        3
                    )
            timeoutJob = h0_2.k(launchScope, null, ReconnectTimeout(min, null, this@SocketManager), 3)
        }
    }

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
