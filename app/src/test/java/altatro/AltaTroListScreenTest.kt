/*
 * Tests the approved-brand list on its own and when reached from the running app. sponsorBrand
 * signs a user in and pays a sponsor membership order on the stub server. It then submits a brand
 * whose link and image are built from the phone number, and returns the user id that reviewBrand
 * approves. One brand is approved and one is left unreviewed, so only the first may appear. The
 * start test checks that opening the profile tab twice does not list a brand twice.
 */
package altatro

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.weather.react.StartTest
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.data.model.SubmitAltaTroRequest
import com.weather.react.services.SponsorBrandService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn
import testing.signInOnboarded

/** Signs [phone] up as a sponsor member and submits a brand named [name]; returns the user id. */
private fun StubServerRule.sponsorBrand(phone: String, name: String): String = runBlocking {
    val id = signIn(phone)
    val api = RetrofitClient.apiService
    // The order is marked paid on the server directly. The !! calls fail the test if the order
    // reply has no data or no order id.
    server.markOrderPaid(api.createMembershipOrder(CreateMembershipOrderRequest("vip_sponsor_dokki_monthly", "alipay")).data!!.orderId!!)
    api.submitAltaTro(SubmitAltaTroRequest(name, "https://$phone.example", "简介", "https://img.example/$phone.png"))
    id
}

/** The sponsors' brand list (route "brand_list"): approved brands only; a tap opens the brand's link. */
@RunWith(RobolectricTestRunner::class)
class AltaTroListScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun approvedBrandsAreListedAndOpenTheirLink() {
        stub.server.reviewBrand(stub.sponsorBrand("13800000081", "山野咖啡"), true)
        stub.sponsorBrand("13800000082", "待审品牌")
        val opened = mutableListOf<String>()
        // The fourth callback collects the link of a tapped brand. The other callbacks do nothing,
        // and the first argument is null.
        compose.setContent { AltaTroListScreen(null, {}, {}, { opened += it }) }

        // The brands come from the stub server asynchronously, so the check waits up to ten
        // seconds for the approved one to appear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("山野咖啡").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("待审品牌").assertDoesNotExist()
        compose.onNodeWithText("山野咖啡").performClick()
        assertEquals(listOf("https://13800000081.example"), opened)
    }
}

/** From the running app: 我的, 消息, 我的 again, then 查看全部 lists each approved brand once. */
class BrandListStartTest : StartTest() {
    /**
     * Runs before the app starts, so the approved brand and the onboarded signed-in user already
     * exist when the first screens load.
     */
    override fun beforeStart(stub: StubServerRule) {
        stub.server.reviewBrand(stub.sponsorBrand("13800003001", "山野咖啡"), true)
        stub.signInOnboarded("13800003002")
    }

    @Test
    fun profileShownTwiceLeavesTheBrandsOnce() {
        compose.awaitText("我的", timeoutMillis = 15_000)
        compose.onAllNodesWithText("我的").onFirst().performClick()
        compose.awaitText("查看全部", timeoutMillis = 10_000)
        compose.onAllNodesWithText("消息").onFirst().performClick()
        compose.onAllNodesWithText("我的").onFirst().performClick()
        compose.awaitText("查看全部")
        compose.onNodeWithText("查看全部").performScrollTo().performClick()
        // The check waits for the 赞助商 text to leave the tree and for SponsorBrandService to stop
        // submitting, so the nodes are counted only after loading has ended.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("赞助商").fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(10_000) { !SponsorBrandService.getInstance().submittingState.value }
        compose.waitForIdle()
        // Exactly one node must remain. A copy of the list added on each profile visit would show
        // up here as two.
        assertEquals(1, compose.onAllNodesWithText("山野咖啡").fetchSemanticsNodes().size)
    }
}
