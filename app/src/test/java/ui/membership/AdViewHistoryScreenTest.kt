package ui.membership

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHostRule
import testing.StubServerRule
import testing.signIn

/** The ad_view_history page: a reward-video ad through the Pangle stand-in, and the view it earns. */
@RunWith(RobolectricTestRunner::class)
class AdViewHistoryScreenTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aRewardedAdIsGrantedAndItsViewListed() {
        val me = runBlocking { stub.signIn("13800000021") }
        TTAdSdk.fill(true)
        compose.setContent { AdViewHistoryScreen(onNavigateBack = {}) }
        compose.waitUntil(10_000) { shown("📺 观看广告赚会员时长") }

        compose.onNodeWithText("📺 观看广告赚会员时长").performClick()
        compose.waitUntil(10_000) { shown("奖励已发放，会员时长已增加") }
        // The ad network tells the backend of the completed view (server to server).
        stub.server.recordAdView(me, true)
        // The page reloads two seconds after the reward and lists the view.
        compose.waitUntil(10_000) { shown("已完成") }
        compose.onNodeWithText("今日累计获得 30 分钟会员时长").assertExists()
    }

    @Test
    fun withoutAnAdNothingIsGranted() {
        runBlocking { stub.signIn("13800000022") }
        compose.setContent { AdViewHistoryScreen(onNavigateBack = {}) }
        compose.waitUntil(10_000) { shown("📺 观看广告赚会员时长") }

        compose.onNodeWithText("📺 观看广告赚会员时长").performClick()
        compose.waitUntil(10_000) { shown("广告出错：广告未就绪，请稍后重试") }
        compose.onNodeWithText("奖励已发放，会员时长已增加").assertDoesNotExist()
        // The button is usable again.
        compose.onNodeWithText("📺 观看广告赚会员时长").assertExists()
    }
}
