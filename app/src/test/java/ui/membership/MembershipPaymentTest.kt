/*
 * Drives the membership pay actions directly against the stub server, with no membership screen
 * involved. Each test signs in a fresh account, takes a tier from the server's membership config,
 * creates an order and launches a pay action in a main-dispatcher scope. The action and the test
 * share the `purchasing` state, and await pumps the main looper until that state drops to false.
 * The membership service is then reloaded before its isActive flag and the purchase callback are
 * checked. In the Alipay test the order is next marked paid on the stub and the confirm action is
 * launched, which must report the purchase and activate membership on its own.
 */
package ui.membership

import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.membership.AlipayResultCallback
import app.core.PaymentData
import app.membership.toApiTierType
import app.payment.WeChatPayAction
import app.tasks.AlipayPayAction
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.signIn

/**
 * Buying a tier from the server's catalog: the order goes to the Alipay cashier (AlipayPayAction),
 * whose answer PaymentResultHandler2 handles; a paid order is confirmed by PurchaseMembershipAction.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipPaymentTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Polls done until it holds and fails with the given name after 15 s of wall time. Each round
     * advances the main looper's clock by 50 ms and then sleeps 10 ms of real time, so work on IO
     * threads can progress.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // The order is polled once a second on the main thread: let the main looper's clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    @Test
    fun anUnpaidOrderLeavesAFreeUserAndAPaidOneMakesAMember() {
        val api = RetrofitClient.apiService
        val service = MembershipService.getInstance()
        // The membership screen's activity: the pay step shows its toasts over that screen.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent {} }
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Stays null until the purchase callback runs, then holds its four arguments in order; the
        // final comparison checks that list.
        var bought: List<Any?>? = null
        val onBought: (Any?, Any?, Any?, Any?) -> Unit = { a, b, c, d -> bought = listOf(a, b, c, d) }
        val (tier, order) = runBlocking {
            stub.signIn("13800000051")
            val tier = api.getMembershipConfig().data!!.tiers!!.first { it.type == "monthly" }
            tier to api.createMembershipOrder(CreateMembershipOrderRequest(toApiTierType(tier.type), "alipay")).data!!
        }

        // The cashier comes back without payment: the purchase ends and nothing is confirmed.
        val purchasing = mutableStateOf(true)
        val callback = AlipayResultCallback(activity, scope, {}, purchasing, order.orderId, service, onBought, tier)
        // The pay action runs on the IO dispatcher and receives the order's paymentData cast to a
        // String, so a server answer of another shape fails here with a ClassCastException.
        scope.launch(Dispatchers.IO, block = AlipayPayAction(activity, order.paymentData as String, callback, null, 22))
        await("the cashier's answer") { !purchasing.value }
        // Reloads from the server so that stateView reflects the account after the unpaid attempt
        // rather than an earlier cached value.
        runBlocking { service.load() }
        assertFalse(service.stateView.value!!.isActive)
        assertNull(bought)

        // Once the order is paid (here the test marks it), confirming it makes the user a member.
        assertTrue(stub.server.markOrderPaid(order.orderId!!))
        scope.launch(block = PurchaseMembershipAction(order.orderId, service, onBought, tier, activity, {}, 0))
        await("the order confirmed") { bought != null }
        assertEquals(listOf("PURCHASE_MEMBERSHIP", "", "月度会员", "¥30"), bought)
        // No load precedes this check, so the confirm path itself must have updated the service's
        // state.
        assertTrue(service.stateView.value!!.isActive)
    }

    @Test
    fun weChatPayWithoutWeChatEndsUnpaid() {
        val api = RetrofitClient.apiService
        val service = MembershipService.getInstance()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent {} }
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        val (tier, order) = runBlocking {
            stub.signIn("13800000052")
            val tier = api.getMembershipConfig().data!!.tiers!!.first { it.type == "yearly" }
            tier to api.createWeChatMembershipOrder(CreateMembershipOrderRequest(toApiTierType(tier.type), "wechat")).data!!
        }
        // The WeChat order's paymentData is a map of strings, and each !! throws if the server
        // leaves a field out.
        @Suppress("UNCHECKED_CAST")
        val pay = (order.paymentData as Map<String, String>).let {
            PaymentData(it["appId"]!!, it["partnerId"]!!, it["prepayId"]!!, it["packageValue"]!!, it["nonceStr"]!!, it["timestamp"]!!, it["sign"]!!)
        }
        val purchasing = mutableStateOf(true)
        var bought = false
        // Nothing in this test installs a WeChat package. The pay action must still answer and set
        // purchasing back to false, which the wait below depends on.
        scope.launch(block = WeChatPayAction(activity, pay, activity, scope, purchasing, order.orderId, service, { _: Any?, _: Any?, _: Any?, _: Any? -> bought = true }, tier, {}, null, 3))
        await("the pay answer") { !purchasing.value }
        runBlocking { service.load() }
        assertFalse(service.stateView.value!!.isActive)
        assertFalse(bought)
    }
}
