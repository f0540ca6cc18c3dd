package ads

import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendFriendRequestRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class NotificationBadgeTest {
    @get:Rule val stub = StubServerRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val api get() = RetrofitClient.apiService

    private suspend fun signIn(phone: String) {
        api.sendSmsCode(SendSmsCodeRequest(phone))
        val auth = api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
        TokenStore.getInstance(context).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)
    }

    @Test
    fun unreadCountFollowsTheServer(): Unit = runBlocking {
        api.sendSmsCode(SendSmsCodeRequest("13800000022"))
        val second = api.register(RegisterRequest("13800000022", stub.server.smsCode("13800000022"))).data!!
        // The first user (signed in) asks the second for friendship, which notifies the second.
        signIn("13800000021")
        api.sendFriendRequest(SendFriendRequestRequest(second.user.id))
        TokenStore.getInstance(context).saveTokens(second.accessToken, second.refreshToken, second.user.id, second.user.phone)

        val badge = NotificationBadge.getInstance(context)
        badge()
        assertEquals(1, badge.unreadCount.value)

        api.markAllNotificationsAsRead()
        badge.refresh()
        assertEquals(0, badge.unreadCount.value)
    }
}
