/*
 * Hosts the app's gift_membership route in a small NavHost with the same arguments, then opens it
 * for a registered recipient as the signed-in sender. The test picks a plan, confirms and agrees
 * to pay. The compose rule runs effects on Dispatchers.Main, so the final wait idles the
 * Robolectric main looper on each poll. The test expects the payment to come back without an order
 * id, the page to stay usable, and the order to remain on the server as pending.
 */
package ui.membership

import android.os.Looper
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation.UserProfileScreen
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitText
import testing.register
import testing.shows
import testing.signIn

/** The gift_membership route: confirming creates a gift order for the recipient; the unpaid pay leaves the page usable. */
@RunWith(RobolectricTestRunner::class)
class GiftMembershipTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1) val compose = createComposeRule(Dispatchers.Main)

    @Test
    fun confirmedGiftCreatesTheRecipientsOrderAndAnUnpaidPayFails() {
        // Only the sender's session is saved; the recipient just needs an id.
        val to = runBlocking { stub.register("13900000811") }.user.id
        runBlocking { stub.signIn("13900000812") }
        // Assigned during composition and used only after it, from runOnIdle.
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                // An empty start screen, so the gift route is reached by navigation as in the app.
                composable("home") {}
                composable("gift_membership/{userId}?nickname={nickname}", listOf(
                    navArgument("userId") { type = NavType.StringType },
                    navArgument("nickname") { type = NavType.StringType; defaultValue = "" }
                )) { UserProfileScreen(nav).invoke(this, it, currentComposer, 0) }
            }
        }
        // runOnIdle waits until the NavHost has composed and nav is set before navigating.
        compose.runOnIdle { nav.navigate("gift_membership/$to?nickname=小满") }
        compose.awaitText("赠送目标：小满")
        compose.onNodeWithText("月度会员").performClick()
        compose.onNodeWithText("确认赠送").performScrollTo().performClick()
        compose.onNodeWithText("同意并支付").performClick()

        // The Alipay stand-in answers cancelled: no order id comes back, the page toasts and re-enables.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.shows("赠送结果确认失败，请稍后查看") }
        compose.onNodeWithText("确认赠送").assertIsEnabled()
        val order = runBlocking { RetrofitClient.apiService.getOrders() }.data!!.orders.single()
        // The order is expected to be an Alipay gift order for the recipient, still pending
        // because payment did not finish.
        assertEquals(listOf("gift_membership", "pending", "alipay", to), listOf(order.type, order.status, order.paymentMethod, order.targetUserId))
    }
}
