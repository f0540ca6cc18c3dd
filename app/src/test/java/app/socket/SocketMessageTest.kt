package app.socket

import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class SocketMessageTest {
    @get:Rule
    val stub = StubServerRule()

    private suspend fun signUp(phone: String): AuthData {
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest(phone))
        return api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
    }

    @Test
    fun anotherUsersMessageArrivesOverTheSocket() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val me = signUp("13800000011")
        val other = signUp("13800000012")
        TokenStore.getInstance(context).saveTokens(me.accessToken, me.refreshToken, me.user.id, me.user.phone)
        val sockets = SocketManager.getInstance(context)
        sockets.connect()
        withTimeout(10_000) { sockets.stateFlow.first { it is Connected } }

        val conversation = RetrofitClient.apiService.createConversation(CreateConversationRequest(other.user.id)).data!!
        val arrived = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { sockets.events.first() } }
        RetrofitClient.apiService.sendMessage(conversation.id, "Bearer ${other.accessToken}", SendMessageRequest("text", "你好"))

        val message = arrived.await()
        assertEquals(conversation.id, message.conversationId)
        assertEquals(other.user.id, message.senderId)
        assertEquals("你好", message.content)
        assertFalse(message.isSentByMe)
        SocketManager.disconnect(sockets)
    }
}
