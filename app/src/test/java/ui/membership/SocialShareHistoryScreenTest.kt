package ui.membership

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SocialShareSubmitRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHostRule
import testing.StubServerRule
import testing.signIn

/** The share history (its own JVM: after the hub's tests in one class it never showed the list). */
@RunWith(RobolectricTestRunner::class)
class SocialShareHistoryScreenTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSubmittedShareIsListedUnderReview() {
        runBlocking {
            stub.signIn("13800000113")
            RetrofitClient.apiService.submitSocialShare(SocialShareSubmitRequest("douyin", "https://v.douyin.com/x", "Dokki"))
        }
        compose.setContent { SocialShareHistoryScreen(onBackClick = {}) }
        compose.waitUntil(20_000) { shown("https://v.douyin.com/x") }
        compose.onNodeWithText("抖音").assertExists()
        compose.onNodeWithText("审核中").assertExists()
    }
}
