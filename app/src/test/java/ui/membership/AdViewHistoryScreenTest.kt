package ui.membership

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn

/** The ad_view_history page: a reward-video ad through the Pangle stand-in, and the view it earns. */
@RunWith(RobolectricTestRunner::class)
class AdViewHistoryScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun aRewardedAdIsGrantedAndItsViewListed() {
        val me = runBlocking { stub.signIn("13800000021") }
        TTAdSdk.fill(true)
        compose.setContent { AdViewHistoryScreen(onNavigateBack = {}) }
        compose.awaitText("📺 观看广告赚会员时长", timeoutMillis = 10_000)

        compose.onNodeWithText("📺 观看广告赚会员时长").performClick()
        compose.awaitText("奖励已发放，会员时长已增加", timeoutMillis = 10_000)
        // The ad network tells the backend of the completed view (server to server).
        stub.server.recordAdView(me, true)
        // The page reloads two seconds after the reward and lists the view.
        compose.awaitText("已完成", timeoutMillis = 10_000)
        compose.onNodeWithText("今日累计获得 30 分钟会员时长").assertExists()
    }

    @Test
    fun withoutAnAdNothingIsGranted() {
        runBlocking { stub.signIn("13800000022") }
        compose.setContent { AdViewHistoryScreen(onNavigateBack = {}) }
        compose.awaitText("📺 观看广告赚会员时长", timeoutMillis = 10_000)

        compose.onNodeWithText("📺 观看广告赚会员时长").performClick()
        compose.awaitText("广告出错：广告未就绪，请稍后重试", timeoutMillis = 10_000)
        compose.onNodeWithText("奖励已发放，会员时长已增加").assertDoesNotExist()
        // The button is usable again.
        compose.onNodeWithText("📺 观看广告赚会员时长").assertExists()
    }
}
