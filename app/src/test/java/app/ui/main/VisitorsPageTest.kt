package app.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.SendSmsCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The visitors tab lists the users who opened the signed-in user's profile, with the stats card. */
@RunWith(RobolectricTestRunner::class)
class VisitorsPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    private suspend fun signIn(phone: String): AuthData {
        val api = RetrofitClient.apiService
        api.sendSmsCode(SendSmsCodeRequest(phone))
        val auth = api.register(RegisterRequest(phone, stub.server.smsCode(phone))).data!!
        use(auth)
        return auth
    }

    private suspend fun use(auth: AuthData) =
        TokenStore.getInstance(ApplicationProvider.getApplicationContext()).saveTokens(auth.accessToken, auth.refreshToken, auth.user.id, auth.user.phone)

    @Test
    fun listsWhoViewedTheProfile() {
        runBlocking {
            val me = signIn("13700000001")
            for (phone in listOf("13700000002", "13700000003")) {
                signIn(phone)
                RetrofitClient.apiService.getUserProfile(me.user.id)
            }
            use(me)
        }
        compose.setContent { VisitorsPage(onShowMembership = {}, onNavigateToUserProfile = {}) }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("用户0003").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("用户0002").assertExists()
        compose.onNodeWithText("总访问").assertExists()
    }
}
