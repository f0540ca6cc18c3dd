package app.ui.main

import android.app.Application
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** Proposing to end a conversation marks it ending (no more messages); withdrawing makes it active again. */
@RunWith(RobolectricTestRunner::class)
class ConversationEndTest {
    @get:Rule val stub = StubServerRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private suspend fun signIn(phone: String): AuthData {
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest(phone))
        val auth = api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
        TokenStore.getInstance(app).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
        return auth
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun proposeAndWithdrawEndingAConversation() {
        val (other, id) = runBlocking {
            val other = signIn("13400000001")
            signIn("13400000002")
            other to RetrofitClient.apiService.createConversation(CreateConversationRequest(other.user.id)).data!!.id
        }
        val vm = ConversationsViewModel(app)
        waitFor { vm.conversations.value.isNotEmpty() }
        val said = mutableListOf<String>()
        vm.stopConversation(other.user.id, true, { said += it }, { _, _ -> said += "rejected" }, { said += "error:$it" })
        waitFor { vm.conversations.value.firstOrNull()?.status == "ending" }
        assertEquals(listOf("已提议终止会话"), said)
        val refused = runBlocking { RetrofitClient.apiService.sendMessage(id, "Bearer ${other.accessToken}", SendMessageRequest("text", "在吗")) }
        assertFalse(refused.success)

        vm.cancelConversationEnd(other.user.id, { said += it }, { said += "error:$it" })
        waitFor { vm.conversations.value.firstOrNull()?.status == "active" }
        assertEquals("已撤回终止提议", said.last())
    }
}
