/*
 * One user sends another a friend request through the API. The test then switches back to the
 * recipient and confirms the server counts one unread notification. It composes NotificationsPage,
 * taps the request's entry and expects the requests callback to fire and the server's unread count
 * to fall to zero.
 */
package app.ui.main

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SendFriendRequestRequest
import com.weather.react.viewmodel.NotificationsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain
import testing.awaitText

/** A friend request shows in the notifications list; tapping it marks it read and opens the requests. */
@RunWith(RobolectricTestRunner::class)
class NotificationsPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    /**
     * Reads the count through the API as whoever Accounts last made current; the !! fails the test
     * if the response has no data.
     */
    private fun unread() = runBlocking { RetrofitClient.apiService.getUnreadCount().data!!.count }

    @Test
    fun listsNotificationAndMarksItReadOnTap() {
        val accounts = Accounts(stub)
        // The id returned here is the request's target below.
        val me = accounts.signIn("13900000101")
        // Signing in the second phone makes it the sender of the request.
        accounts.signIn("13900000102")
        runBlocking { RetrofitClient.apiService.sendFriendRequest(SendFriendRequestRequest(me)) }
        accounts.use(me)
        // The count is one before the page opens, so the later zero can only come from the tap.
        assertTrue(unread() == 1)

        var openedRequests = false
        // The third callback is the one that opens the requests; the others are no-ops here.
        compose.setContent { NotificationsPage(NotificationsViewModel(), {}, { openedRequests = true }, {}, {}, {}) }
        compose.awaitText("新的朋友申请")
        compose.onNodeWithText("新的朋友申请").performClick()

        assertTrue(openedRequests)
        // Polled, because marking read reaches the server asynchronously after the tap.
        awaitMain { unread() == 0 }
    }
}
