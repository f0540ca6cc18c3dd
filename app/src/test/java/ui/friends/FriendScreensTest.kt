/*
 * Tests the friend-request and friend-list screens against the stub server, using Accounts to
 * switch the signed-in session between two phones. request() leaves the asker signed in, so tests
 * that act as the person asked call accounts.use(bob) first. Screens are shown through showContent
 * in their own activity, which is why the compose rule is the empty kind. View models are loaded
 * before the screen appears. Each result is checked by reading the current user's friend list from
 * the server.
 */
package ui.friends

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SendFriendRequestRequest
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain
import testing.awaitText
import testing.showContent

@RunWith(RobolectricTestRunner::class)
class FriendScreensTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val accounts = Accounts(stub)
    /**
     * A getter, so the client is read on each use after the rules have run, not when the test
     * instance is built.
     */
    private val api get() = RetrofitClient.apiService

    /** 13800000001 asks 13800000002 for friendship; returns their ids (asker, asked). */
    private fun request(): Pair<String, String> {
        // Bob signs up first and Alice last, so Alice is the session that sends the request.
        val bob = accounts.signIn("13800000002")
        val alice = accounts.signIn("13800000001")
        runBlocking { api.sendFriendRequest(SendFriendRequestRequest(toUserId = bob, message = "一起爬山")) }
        return alice to bob
    }

    /**
     * The friends of whoever is signed in at the time of the call.
     */
    private fun friends() = runBlocking { api.getFriends().data!!.friends }

    @Test
    fun sentRequestsShowTheirStatus() {
        request()
        // Loaded before it is shown, so the screen opens on the list rather than a spinner.
        val sent = SentFriendRequestsViewModel().also { runBlocking { it.fetchSentRequests() } }
        // The rows' avatars cross-fade by the device clock, which stands still under Robolectric, so
        // the screen would never idle with frames advancing on their own.
        compose.mainClock.autoAdvance = false
        showContent { SentFriendRequestsScreen(onNavigateBack = {}, onNavigateToUserProfile = {}, viewModel = sent) }
        // The row is found by the name the test expects for 13800000002. The clock is advanced a
        // frame on each poll because auto-advance is off.
        compose.awaitText("用户0002")
        compose.onNodeWithText("一起爬山").assertExists()
        compose.onNodeWithText("待对方处理").assertExists()
    }

    @Test
    fun acceptARequestWithARemark() {
        val (alice, bob) = request()
        accounts.use(bob)
        // loadRequests resumes on the main looper, so awaitMain idles it until the request has
        // arrived.
        val requests = FriendRequestsViewModel().also { it.loadRequests() }
        awaitMain { requests.state.value.requests.isNotEmpty() }
        showContent {
            FriendRequestsScreen(
                onNavigateBack = {}, onNavigateToUserProfile = {}, onAction = null,
                onNavigateToMembership = null, onMemberDialogRequested = null, viewModel = requests
            )
        }
        compose.awaitText("一起爬山")
        compose.onNodeWithText("接受").performClick()
        compose.awaitText("接受朋友申请")
        // The remark field may already hold text, so it is cleared before the new remark is typed.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("爬山搭子")
        compose.onNodeWithText("确定").performClick()
        // After accepting, the empty-list text shows the request has left the pending list.
        compose.awaitText("暂无朋友申请")
        assertEquals("爬山搭子", friends().single { it.friendId == alice }.remark)
    }

    @Test
    fun setAFriendRemarkFromTheList() {
        val (alice, bob) = request()
        accounts.use(bob)
        // The request is accepted through the API, so the list screen opens with Alice already a
        // friend.
        val id = runBlocking { api.getFriendRequests().data!!.requests.single().id }
        runBlocking { api.acceptFriendRequest(com.weather.react.data.model.AcceptFriendRequestRequest(requestId = id)) }
        showContent { FriendListScreen(onNavigateBack = {}, onNavigateToUserProfile = {}, onNavigateToFriendRequests = {}) }
        compose.awaitText("用户0001")
        // With one friend there is exactly one edit-remark button to find.
        compose.onNodeWithContentDescription("修改备注").performClick()
        compose.awaitText("给对方设置一个备注名，仅自己可见")
        compose.onNode(hasSetTextAction()).performTextInput("老同学")
        compose.onNodeWithText("确定").performClick()
        // The new remark showing in the list means the screen reloaded after saving.
        compose.awaitText("老同学")
        assertEquals("老同学", friends().single { it.friendId == alice }.remark)
    }
}
