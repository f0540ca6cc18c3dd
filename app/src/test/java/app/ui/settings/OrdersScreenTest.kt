package app.ui.settings

import androidx.compose.ui.test.junit4.createComposeRule
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitText

/** Orders list the user's orders with their state; a paid one also shows as a membership purchase. */
@RunWith(RobolectricTestRunner::class)
class OrdersScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000141")
    @get:Rule(order = 2) val compose = createComposeRule()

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
