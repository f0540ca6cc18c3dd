package ui.membership

import android.content.Context
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ComposeHostRule
import testing.StubServerRule
import testing.signIn

/** Buying membership (route "membership"): the server's tiers; the pay stand-in's cancel leaves a free user. */
@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theServersTiersAreOfferedAndACancelledPayLeavesAFreeUser() {
        runBlocking { stub.signIn("13800000091") }
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        var bought = false
        compose.setContent { MembershipScreen({}, { _, _, _, _ -> bought = true }) }
        compose.waitUntil(10_000) { shown("月度会员") && shown("立即购买 ¥") }

        // The agreement is not ticked yet: the buy button asks for it first.
        compose.onNodeWithText("立即购买 ¥", substring = true).performClick()
        compose.onNodeWithText("同意并购买").performClick()

        // Alipay answers 6001 (cancelled): PaymentResultHandler2 shows its display message.
        compose.waitUntil(15_000) { shown("用户取消支付") }
        runBlocking { MembershipService.getInstance().load() }
        assertFalse(MembershipService.getInstance().stateView.value!!.isActive)
        assertFalse(bought)
    }
}
