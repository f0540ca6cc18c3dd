/*
 * Tests RedeemGiftCardScreen and GiftCardHistoryScreen against gift cards added on the stub
 * server. The compose rule runs effects on Dispatchers.Main, so the page's coroutines resume
 * through the main looper, and settled idles that looper before each waitUntil check. A malformed
 * code must keep the button disabled. A lowercase code with spaces must redeem, grant membership
 * and navigate back once. Redeeming the same card again must be refused without navigating.
 */
package app.membership

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.RedeemGiftCardRequest
import com.weather.react.services.MembershipService
import ui.membership.GiftCardHistoryScreen
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.shows
import testing.signIn

/** The redeem_gift_card page against the stub server's gift cards. */
@RunWith(RobolectricTestRunner::class)
class RedeemGiftCardScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    // Effects run on the main thread, as on a device, since the page's toasts need it.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1) val compose = createComposeRule(Dispatchers.Main)

    // The page's coroutines resume through the main looper: run what it holds before each check.
    private fun settled(check: () -> Boolean): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return check()
    }

    @Test
    fun aCardRedeemsOnceAndAMalformedCodeCannotBeSent() {
        runBlocking { stub.signIn("13800000031") }
        stub.server.addGiftCard("ABCD-EFGH-2345", 1, 0)
        var left = 0
        compose.setContent { RedeemGiftCardScreen(onNavigateBack = { left++ }, onNavigateToHistory = {}) }

        // The typed code has eleven characters besides the dashes, one short of the placeholder's
        // twelve, so the button stays disabled.
        compose.onNodeWithText("XXXX-XXXX-XXXX").performTextInput("abcd-efgh-234")
        compose.onNodeWithText("立即兑换").assertIsNotEnabled()

        // Lowercase letters and spaces in place of dashes must still redeem the card stored as
        // ABCD-EFGH-2345.
        compose.onNodeWithText("abcd-efgh-234").performTextReplacement("abcd efgh 2345")
        compose.onNodeWithText("立即兑换").performClick()
        // left counts onNavigateBack calls. Reaching one marks a successful redeem.
        compose.waitUntil(10_000) { settled { left == 1 } }
        assertTrue(compose.shows("兑换成功！获得1个月会员"))
        // MembershipService's shared state must show an active membership with no reload done by
        // the test.
        assertTrue(MembershipService.getInstance().stateView.value!!.isActive)

        // The same card a second time is refused by the server.
        compose.onNodeWithText("立即兑换").performClick()
        compose.waitUntil(10_000) { settled { compose.shows("礼品卡已被使用") } }
        // Still one, so the refused redeem did not navigate back.
        assertEquals(1, left)
    }

    @Test
    fun redeemedCardsAreListed() {
        runBlocking {
            stub.signIn("13800000032")
            stub.server.addGiftCard("WXYZ-2345-6789", 0, 90)
            // The card is redeemed through the API directly, so the history page only has to list
            // it.
            RetrofitClient.apiService.redeemGiftCard(RedeemGiftCardRequest("WXYZ-2345-6789"))
        }
        compose.setContent { GiftCardHistoryScreen(onNavigateBack = {}) }
        compose.waitUntil(10_000) { settled { compose.shows("WXYZ-2345-6789") } }
        assertTrue(compose.shows("90分钟会员"))
    }
}
