/*
 * Covers three pages. The hub test claims the new-user reward on screen and checks the shared
 * MembershipService state before and after. The history test claims the reward through the API and
 * then expects the rewards history to list it. The payment-success test needs no server and only
 * checks the gift wording and the done button. In the hub test, each navigation callback writes
 * its own tag to opened, so a click can be matched to the callback it fired.
 */
package ui.membership

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitText
import testing.shows
import testing.signIn

/** The membership activity hub (membership_activity), its rewards and share histories, and payment_success. */
@RunWith(RobolectricTestRunner::class)
class MembershipActivityScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun aNewUserClaimsTheRewardOnceAndBecomesAMember() {
        runBlocking {
            stub.signIn("13800000111")
            // The app config is loaded for the new session before the hub is composed.
            AppConfigManager.getInstance().load(ApplicationProvider.getApplicationContext<Context>())
        }
        var opened = ""
        compose.setContent {
            // The first callback, for going back, does nothing; the other seven each record a tag.
            MembershipActivityScreen({}, { opened = "redeem" }, { opened = "invite" }, { opened = "code" },
                { opened = "rewards" }, { opened = "share" }, { opened = "buy" }, { opened = "ad" })
        }
        compose.awaitText("注册即送3天会员", substring = true, timeoutMillis = 20_000)
        // Before the claim the new user is not yet a member.
        assertFalse(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("新用户注册").performScrollTo().performClick()
        compose.awaitText("已完成的任务", substring = true, timeoutMillis = 20_000)
        // After claiming, the registration offer is gone and membership is active.
        assertFalse(compose.shows("注册即送3天会员", substring = true))
        assertTrue(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("看广告").performScrollTo().performClick()
        // The ad tile fires the eighth callback.
        assertEquals("ad", opened)
    }

    @Test
    fun aClaimedRewardIsListedInTheRewardsHistory() {
        runBlocking {
            stub.signIn("13800000112")
            // Claimed through the API, so the history screen has one reward to show.
            RetrofitClient.apiService.claimNewUserReward()
        }
        compose.setContent { MembershipRewardsHistoryScreen(onBackClick = {}) }
        compose.awaitText("新人奖励", substring = true, timeoutMillis = 20_000)
        compose.onNodeWithText("+3天").assertExists()
        compose.onNodeWithText("已发放").assertExists()
    }

    // A phone-sized screen: the 完成 button sits at the bottom, below Robolectric's default 470dp.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGiftPaymentSaysWhoGotIt() {
        var back = 0
        // A gift payment to Ann with no server involved; back counts the calls to onBackClick.
        compose.setContent { MediaHeader.Screen(MediaData.GIFT_MEMBERSHIP, "Ann", "月度会员", "¥30", onBackClick = { back++ }) }
        compose.onNodeWithText("赠送成功").assertExists()
        compose.onNodeWithText("已成功赠送给 Ann").assertExists()
        compose.onNodeWithText("对方将收到系统通知").assertExists()
        compose.onNodeWithText("完成").performClick()
        // The done button leaves through onBackClick exactly once.
        assertEquals(1, back)
    }
}
