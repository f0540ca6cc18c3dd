/*
 * Composes the membership screen for a signed-in free user and waits for the server's monthly tier
 * and the priced buy button. It then walks the buy flow through the agreement dialog to the Alipay
 * result, and checks that membership stayed inactive and that the purchase callback never ran.
 */
package ui.membership

import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitText
import testing.shows
import testing.signIn

/** Buying membership (route "membership"): the server's tiers; the pay stand-in's cancel leaves a free user. */
@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    /**
     * Order 0 makes the stub server the outer rule, so it is up before the compose rule starts and
     * outlives it.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun theServersTiersAreOfferedAndACancelledPayLeavesAFreeUser() {
        runBlocking { stub.signIn("13800000091") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registers the Alipay app's package with Robolectric's package manager, so a lookup of
        // that package name succeeds in this test.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        var bought = false
        compose.setContent { MembershipScreen({}, { _, _, _, _ -> bought = true }) }
        compose.waitUntil(10_000) { compose.shows("月度会员", substring = true) && compose.shows("立即购买 ¥", substring = true) }

        // The agreement is not ticked yet: the buy button asks for it first.
        compose.onNodeWithText("立即购买 ¥", substring = true).performClick()
        compose.onNodeWithText("同意并购买").performClick()

        // Alipay answers 6001 (cancelled): PaymentResultHandler2 shows its display message.
        compose.awaitText("用户取消支付", substring = true, timeoutMillis = 15_000)
        // Reloaded so that isActive is read from the server, not from state cached before the pay
        // attempt.
        runBlocking { MembershipService.getInstance().load() }
        assertFalse(MembershipService.getInstance().stateView.value!!.isActive)
        assertFalse(bought)
    }
}
