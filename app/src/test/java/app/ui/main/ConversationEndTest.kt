/*
 * Sets up a conversation that the other account started and wrote in, signs in as the receiver,
 * and drives ConversationsViewModel through proposing and then withdrawing an end. Results are
 * read from the conversations state and from said, to which the success, rejection and error
 * callbacks all append. An unexpected rejection or error therefore shows up as an extra entry and
 * breaks the list equality.
 */
package app.ui.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.viewmodel.ConversationsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitMain
import testing.register
import testing.saveSession

/** Proposing to end a conversation the other side began marks it ending (no more messages) and keeps it listed; withdrawing makes it active again. */
@RunWith(RobolectricTestRunner::class)
class ConversationEndTest {
    @get:Rule val stub = StubServerRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun proposeAndWithdrawEndingAConversation() {
        // me is registered first, but other's session is saved, so createConversation runs as
        // other with me as the target; saveSession(me) then switches to the receiver.
        val (other, id) = runBlocking {
            val me = stub.register("13400000002")
            val other = stub.register("13400000001").also { saveSession(it) }
            val id = RetrofitClient.apiService.createConversation(CreateConversationRequest(me.user.id)).data!!.id
            RetrofitClient.apiService.sendMessage(id, "Bearer ${other.accessToken}", SendMessageRequest("text", "你好"))
            saveSession(me)
            other to id
        }
        val vm = ConversationsViewModel(app)
        // The list must be loaded before the view model acts on one of its conversations.
        awaitMain("conversations") { vm.conversations.value.isNotEmpty() }
        val said = mutableListOf<String>()
        // With true as the second argument the test expects the proposal path, and that message
        // must be the only entry in said.
        vm.stopConversation(other.user.id, true, { said += it }, { _, _ -> said += "rejected" }, { said += "error:$it" })
        awaitMain("ending") { vm.conversations.value.firstOrNull()?.status == "ending" }
        assertEquals(listOf("已提议终止会话"), said)
        // While the conversation is ending, the server must refuse a new message even from the
        // side that began it.
        val refused = runBlocking { RetrofitClient.apiService.sendMessage(id, "Bearer ${other.accessToken}", SendMessageRequest("text", "在吗")) }
        assertFalse(refused.success)

        // Withdrawing must bring the status back to active, and said.last() is then the withdrawal
        // message.
        vm.cancelConversationEnd(other.user.id, { said += it }, { said += "error:$it" })
        awaitMain("active again") { vm.conversations.value.firstOrNull()?.status == "active" }
        assertEquals("已撤回终止提议", said.last())
    }
}
