package altatro

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.data.model.SubmitAltaTroRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn

/** The sponsors' brand list (route "brand_list"): approved brands only; a tap opens the brand's link. */
@RunWith(RobolectricTestRunner::class)
class AltaTroListScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private fun sponsorBrand(phone: String, name: String): String = runBlocking {
        val id = stub.signIn(phone)
        val api = RetrofitClient.apiService
        stub.server.markOrderPaid(api.createMembershipOrder(CreateMembershipOrderRequest("vip_sponsor_dokki_monthly", "alipay")).data!!.orderId!!)
        api.submitAltaTro(SubmitAltaTroRequest(name, "https://$phone.example", "简介", "https://img.example/$phone.png"))
        id
    }

    @Test
    fun approvedBrandsAreListedAndOpenTheirLink() {
        stub.server.reviewBrand(sponsorBrand("13800000081", "山野咖啡"), true)
        sponsorBrand("13800000082", "待审品牌")
        val opened = mutableListOf<String>()
        compose.setContent { AltaTroListScreen(null, {}, {}, { opened += it }) }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("山野咖啡").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("待审品牌").assertDoesNotExist()
        compose.onNodeWithText("山野咖啡").performClick()
        assertEquals(listOf("https://13800000081.example"), opened)
    }
}
