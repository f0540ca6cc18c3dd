/*
 * Exercises the socket singleton end to end. After sign-in, connect() must move stateFlow to
 * Connected. A message that another registered user writes over REST must then arrive as the first
 * item on events. Cancelling the underlying socket must pass through Reconnecting and back to
 * Connected. awaitState bounds each wait to 15 seconds, and the @After step disconnects the shared
 * instance so the next test does not inherit a live socket.
 */
package app.socket

import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.SendMessageRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.register
import testing.signIn

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {
    @get:Rule val stub = StubServerRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val api get() = RetrofitClient.apiService

    /**
     * Suspends until stateFlow emits a matching state; first checks the current value too, so an
     * already-reached state returns at once, and withTimeout fails the test after 15 s.
     */
    private suspend fun awaitState(manager: SocketManager, match: (ConnectionState) -> Boolean) =
        withTimeout(15_000) { manager.stateFlow.first(match) }

    @After
    fun close() {
        SocketManager.disconnect(SocketManager.getInstance(context))
        // Let the server see the close before the rule resets it (its reset cancels open sockets).
        Thread.sleep(1000)
    }

    @Test
    fun connectsWithTokenDeliversMessagesAndReconnectsAfterDrop(): Unit = runBlocking(Dispatchers.IO) {
        val sender = stub.register("13800000001")
        stub.signIn("13800000002")

        val manager = SocketManager.getInstance(context)
        manager.connect()
        awaitState(manager) { it is Connected }

        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // subscribed to events before sendMessage below can cause a push.
        val incoming = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(15_000) { manager.events.first() } }
        val bearer = "Bearer ${sender.accessToken}"
        // Opened as the signed-in user (the client adds its token); the other side writes.
        val conversation = api.createConversation(CreateConversationRequest(sender.user.id))
        val conversationId = conversation.data?.id
            ?: error("conversation not created: ${conversation.message}")
        api.sendMessage(conversationId, bearer, SendMessageRequest("text", "你好"))
        val message = incoming.await()
        assertEquals("你好", message.content)
        assertEquals(conversationId, message.conversationId)

        // Cancelling the live socket stands for a dropped connection; the manager must notice,
        // report Reconnecting, and reconnect without another connect() call.
        manager.socket!!.cancel()
        awaitState(manager) { it is Reconnecting }
        awaitState(manager) { it is Connected }
    }
}
