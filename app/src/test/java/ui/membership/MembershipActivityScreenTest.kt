package ui.membership

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ComposeHostRule
import testing.StubServerRule
import testing.signIn

/** The membership activity hub (membership_activity), its rewards and share histories, and payment_success. */
@RunWith(RobolectricTestRunner::class)
class MembershipActivityScreenTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aNewUserClaimsTheRewardOnceAndBecomesAMember() {
        runBlocking {
            stub.signIn("13800000111")
            AppConfigManager.getInstance().load(ApplicationProvider.getApplicationContext<Context>())
        }
        var opened = ""
        compose.setContent {
            MembershipActivityScreen({}, { opened = "redeem" }, { opened = "invite" }, { opened = "code" },
                { opened = "rewards" }, { opened = "share" }, { opened = "buy" }, { opened = "ad" })
        }
        compose.waitUntil(20_000) { shown("注册即送3天会员") }
        assertFalse(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("新用户注册").performScrollTo().performClick()
        compose.waitUntil(20_000) { shown("已完成的任务") }
        assertFalse(shown("注册即送3天会员"))
        assertTrue(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("看广告").performScrollTo().performClick()
        assertEquals("ad", opened)
    }

    @Test
    fun aClaimedRewardIsListedInTheRewardsHistory() {
        runBlocking {
            stub.signIn("13800000112")
            RetrofitClient.apiService.claimNewUserReward()
        }
        compose.setContent { MembershipRewardsHistoryScreen(onBackClick = {}) }
        compose.waitUntil(20_000) { shown("新人奖励") }
        compose.onNodeWithText("+3天").assertExists()
        compose.onNodeWithText("已发放").assertExists()
    }

    // A phone-sized screen: the 完成 button sits at the bottom, below Robolectric's default 470dp.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGiftPaymentSaysWhoGotIt() {
        var back = 0
        compose.setContent { MediaHeader.Screen(MediaData.GIFT_MEMBERSHIP, "Ann", "月度会员", "¥30", onBackClick = { back++ }) }
        compose.onNodeWithText("赠送成功").assertExists()
        compose.onNodeWithText("已成功赠送给 Ann").assertExists()
        compose.onNodeWithText("对方将收到系统通知").assertExists()
        compose.onNodeWithText("完成").performClick()
        assertEquals(1, back)
    }
}
