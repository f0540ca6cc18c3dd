package app.ui.main

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.SendSmsCodeRequest
import com.weather.react.viewmodel.ConversationsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The messages tab lists the conversations and shows a message that arrives while it is open. */
@RunWith(RobolectricTestRunner::class)
class MessagesPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private suspend fun signIn(phone: String): AuthData {
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest(phone))
        val auth = api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
        TokenStore.getInstance(app).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
        return auth
    }

    private fun has(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsConversationsAndUpdatesWhenAMessageArrives() {
        val (friend, conversationId) = runBlocking {
            val me = signIn("13600000001")
            val friend = signIn("13600000002")
            val api = RetrofitClient.apiService
            val id = api.createConversation(CreateConversationRequest(me.user.id)).data!!.id
            api.sendMessage(id, "Bearer ${friend.accessToken}", SendMessageRequest("text", "你好"))
            TokenStore.getInstance(app).saveTokens(me.accessToken, me.refreshToken, me.user.id, me.user.phone)
            friend to id
        }
        compose.setContent { MessagesPage(ConversationsViewModel(app), null, {}, {}, {}, {}) }
        compose.waitUntil(15_000) { has("你好") }
        compose.waitUntil(15_000) { has("用户0002") }

        runBlocking { RetrofitClient.apiService.sendMessage(conversationId, "Bearer ${friend.accessToken}", SendMessageRequest("text", "晚上见")) }
        compose.waitUntil(15_000) { has("晚上见") }
    }
}
