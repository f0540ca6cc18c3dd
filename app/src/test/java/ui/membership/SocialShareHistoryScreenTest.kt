/*
 * Submits a share through the API before the history screen is composed, so the screen has exactly
 * one entry to load. The test then waits for that entry's link and checks the platform and status
 * labels shown beside it.
 */
package ui.membership

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SocialShareSubmitRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn

/** The share history (its own JVM: after the hub's tests in one class it never showed the list). */
@RunWith(RobolectricTestRunner::class)
class SocialShareHistoryScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun aSubmittedShareIsListedUnderReview() {
        runBlocking {
            stub.signIn("13800000113")
            RetrofitClient.apiService.submitSocialShare(SocialShareSubmitRequest("douyin", "https://v.douyin.com/x", "Dokki"))
        }
        compose.setContent { SocialShareHistoryScreen(onBackClick = {}) }
        compose.awaitText("https://v.douyin.com/x", substring = true, timeoutMillis = 20_000)
        // The platform and status appear as display labels, not as the raw values stored with the
        // share.
        compose.onNodeWithText("抖音").assertExists()
        compose.onNodeWithText("审核中").assertExists()
    }
}
