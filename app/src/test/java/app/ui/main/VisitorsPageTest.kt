package app.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitText

/** The visitors tab lists the users who opened the signed-in user's profile, with the stats card. */
@RunWith(RobolectricTestRunner::class)
class VisitorsPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    private val accounts = Accounts(stub)

    @Test
    fun listsWhoViewedTheProfile() {
        val me = accounts.signIn("13700000001")
        for (phone in listOf("13700000002", "13700000003")) {
            accounts.signIn(phone)
            runBlocking { RetrofitClient.apiService.getUserProfile(me) }
        }
        accounts.use(me)
        compose.setContent { VisitorsPage(onShowMembership = {}, onNavigateToUserProfile = {}) }
        compose.awaitText("用户0003", timeoutMillis = 15_000)
        compose.onNodeWithText("用户0002").assertExists()
        compose.onNodeWithText("总访问").assertExists()
    }
}
