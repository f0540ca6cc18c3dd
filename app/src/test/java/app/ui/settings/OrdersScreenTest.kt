/*
 * Drives the orders screens and OrdersViewModel against the stub server, with a session signed in
 * by SignedInScreenRule. The order helper creates a monthly membership order through the API and
 * returns its id. The UI tests then compose a screen and wait for its labels. The paging test
 * calls OrdersSuspendLambda and fetchNextPage directly and checks how many orders are loaded.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.state.OrdersSuspendLambda
import app.storage.TokenStore
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.viewmodel.OrdersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitText
import testing.register
import testing.saveSession

/** Orders list the user's orders with their state; a paid one also shows as a membership purchase. */
@RunWith(RobolectricTestRunner::class)
class OrdersScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000141")
    @get:Rule(order = 2) val compose = createComposeRule()

    /**
     * Throws a NullPointerException when the response has no data or no orderId, which fails the
     * test during setup.
     */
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
        // The stub server marks the order paid directly, with no payment step, before the
        // purchases screen is composed.
        stub.server.markOrderPaid(order())
        compose.setContent { membershipPurchasesScreen(onBackClick = {}) }
        compose.awaitText("月度会员")
    }

    /** A refresh that fails keeps the loaded pages and their count, so load-more then asks for the page after them. */
    @Test
    fun failedRefreshThenLoadMoreAddsNoDuplicates(): Unit = runBlocking {
        val auth = stub.register("13800000142")
        saveSession(auth)
        // The test expects 21 orders to need the first load plus one fetchNextPage before all of
        // them are in state.
        repeat(21) { order() }
        val viewModel = OrdersViewModel()
        OrdersSuspendLambda(1, viewModel).run()
        viewModel.fetchNextPage()
        assertEquals(21, viewModel.state.value.orders.size)
        // Clearing the tokens makes the next refresh fail and set error, while the 21 loaded
        // orders stay. The session is saved again before load-more, so a duplicate page would push
        // the count above 21.
        TokenStore.getInstance(ApplicationProvider.getApplicationContext<Context>()).clearTokens()
        OrdersSuspendLambda(1, viewModel).run()
        assertNotNull(viewModel.state.value.error)
        saveSession(auth)
        viewModel.fetchNextPage()
        assertEquals(21, viewModel.state.value.orders.size)
    }
}
