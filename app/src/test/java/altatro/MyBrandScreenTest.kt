/*
 * Opens MyBrandScreen with callbacks that record messages in order and count navigations to
 * membership, then checks the server through getMyBrand. A sponsor first pays a membership order
 * and uploads one image to pick. They then fill in the logo, name and introduction and submit,
 * which must leave a pending brand. A user without membership who submits must get one refusal
 * message and be sent to membership once, with no brand stored.
 */
package altatro

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateMembershipOrderRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn

/** My brand (route "my_brand"): a sponsor's brand goes to review; anyone else is sent to membership. */
@RunWith(RobolectricTestRunner::class)
class MyBrandScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val api get() = RetrofitClient.apiService
    /**
     * Collects every message the screen reports, in order, so a test can assert the exact list.
     */
    private val messages = mutableListOf<String>()
    private var toMembership = 0

    private fun open() {
        compose.setContent { MyBrandScreen(null, null, null, {}, { messages += it }, { toMembership++ }) }
        // The screen counts as open once the submit label shows. Ten seconds allows for its first
        // load.
        compose.awaitText("提交审核", timeoutMillis = 10_000)
    }

    @Test
    fun aSponsorsBrandGoesToReview() {
        runBlocking {
            stub.signIn("13800000061")
            val order = api.createMembershipOrder(CreateMembershipOrderRequest("vip_sponsor_dokki_monthly", "alipay")).data!!
            stub.server.markOrderPaid(order.orderId!!)
            // Uploads a three-byte JPEG part so the logo picker has an image to list.
            api.uploadImage(MultipartBody.Part.createFormData("file", "logo.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())))
        }
        open()

        compose.onNodeWithText("点击选择Logo图片").performClick()
        // The photo list loads asynchronously, and its first entry is picked as the logo.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("照片").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("照片").onFirst().performClick()
        compose.onNodeWithText("品牌名称").performTextInput("山野咖啡")
        compose.onNodeWithText("品牌介绍").performScrollTo().performTextInput("云南精品手冲咖啡")
        compose.onNodeWithText("提交审核").performClick()

        compose.awaitText("审核中", timeoutMillis = 10_000)
        assertEquals(listOf("提交成功，请等待审核"), messages)
        val brand = runBlocking { api.getMyBrand().data!! }
        assertEquals("山野咖啡" to "pending", brand.brandName to brand.status)
    }

    @Test
    fun aFreeUserIsRefusedAndSentToMembership() {
        runBlocking { stub.signIn("13800000062") }
        open()

        // The form is left empty. The expected result is the membership refusal, not a form error.
        compose.onNodeWithText("提交审核").performClick()

        assertEquals(listOf("仅赞助会员可以提交品牌信息"), messages)
        assertEquals(1, toMembership)
        // data is null here, so no brand was stored for this user.
        assertNull(runBlocking { api.getMyBrand().data })
    }
}
