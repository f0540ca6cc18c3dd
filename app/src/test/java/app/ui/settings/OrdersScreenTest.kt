package app.ui.settings

import androidx.compose.ui.test.junit4.createComposeRule
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText

/** Orders list the user's orders with their state; a paid one also shows as a membership purchase. */
@RunWith(RobolectricTestRunner::class)
class OrdersScreenTest {
    private val stub = StubServerRule()
    private val session = SignedInScreenRule(stub, "13800000141")
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(session).around(compose)

    private fun order(): String = runBlocking {
        RetrofitClient.apiService.createMembershipOrder(CreateMembershipOrderRequest("vip_monthly_dokki", "alipay")).data!!.orderId!!
    }

    @Test
    fun unpaidOrderIsPending() {
        order()
        compose.setContent { OrdersScreen(onBackClick = {}) }
        compose.awaitText("月度会员")
        compose.awaitText("待支付")
    }

    @Test
    fun paidOrderIsAPurchase() {
        stub.server.markOrderPaid(order())
        compose.setContent { membershipPurchasesScreen(onBackClick = {}) }
        compose.awaitText("月度会员")
    }
}
