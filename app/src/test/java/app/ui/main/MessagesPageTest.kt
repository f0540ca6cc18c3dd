/*
 * Seeds the stub server with two registered users and a conversation holding one text message from
 * the second, then composes the messages page as the first user and waits for that message and the
 * sender's nickname. While the page stays composed, a second message goes through the API and has
 * to appear without any further action. The order of the saveSession calls decides whose session
 * the API calls and the page run under.
 */
package app.ui.main

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.viewmodel.ConversationsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.register
import testing.saveSession

/** The messages tab lists the conversations and shows a message that arrives while it is open. */
@RunWith(RobolectricTestRunner::class)
class MessagesPageTest {
    /**
     * Order 0 starts the stub server before the compose rule (order 1) launches the activity that
     * talks to it.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun listsConversationsAndUpdatesWhenAMessageArrives() {
        val (friend, conversationId) = runBlocking {
            val me = stub.register("13600000001")
            // The friend's session is saved before createConversation, which is given no token
            // here, so the conversation is opened from the friend's side with me as the other
            // member.
            val friend = stub.register("13600000002").also { saveSession(it) }
            val api = RetrofitClient.apiService
            val id = api.createConversation(CreateConversationRequest(me.user.id)).data!!.id
            // The sender's token is passed explicitly, so this message is from the friend
            // whichever session is saved.
            api.sendMessage(id, "Bearer ${friend.accessToken}", SendMessageRequest("text", "你好"))
            // Switched to me only after the seeding, so the page below is shown as the recipient.
            saveSession(me)
            // The friend and the conversation id are kept for the second message sent after
            // composition.
            friend to id
        }
        compose.setContent { MessagesPage(ConversationsViewModel(app), null, {}, {}, {}, {}) }
        compose.awaitText("你好", substring = true, timeoutMillis = 15_000)
        // The expected nickname follows the phone's last four digits, as in the other tests:
        // 13600000002 gives 用户0002.
        compose.awaitText("用户0002", substring = true, timeoutMillis = 15_000)

        // Nothing recomposes or rebuilds the view model here, so 晚上见 appears only if the open page
        // picks up new messages by itself.
        runBlocking { RetrofitClient.apiService.sendMessage(conversationId, "Bearer ${friend.accessToken}", SendMessageRequest("text", "晚上见")) }
        compose.awaitText("晚上见", substring = true, timeoutMillis = 15_000)
    }
}
