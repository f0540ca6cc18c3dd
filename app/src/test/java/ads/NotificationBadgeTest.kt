/*
 * Checks that NotificationBadge's unread count follows the stub server for the user who received a
 * friend request. The badge is loaded once and must report one unread. After the server marks
 * every notification read, a refresh must bring the count back to zero. Both checks use the shared
 * instance from getInstance, so they read the same state.
 */
package ads

import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SendFriendRequestRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.register
import testing.saveSession
import testing.signIn

@RunWith(RobolectricTestRunner::class)
class NotificationBadgeTest {
    @get:Rule val stub = StubServerRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val api get() = RetrofitClient.apiService

    @Test
    fun unreadCountFollowsTheServer(): Unit = runBlocking {
        val second = stub.register("13800000022")
        // The first user (signed in) asks the second for friendship, which notifies the second.
        stub.signIn("13800000021")
        api.sendFriendRequest(SendFriendRequestRequest(second.user.id))
        // From here the stored session belongs to the receiving user, so the badge load and the
        // mark-read call below act for the user who holds the notification.
        saveSession(second)

        val badge = NotificationBadge.getInstance(context)
        // Invoking the badge does its first load, and unreadCount is read right after, so that
        // load has to be done when the call returns.
        badge()
        assertEquals(1, badge.unreadCount.value)

        api.markAllNotificationsAsRead()
        // The server change is only checked after refresh, which makes the badge read the count
        // again.
        badge.refresh()
        assertEquals(0, badge.unreadCount.value)
    }
}
