/*
 * Reports a conversation partner through the real screen against the stub server, then reads the
 * stored report back through the app's own API client. One phone only registers and becomes the
 * partner. The other signs in and is the reporter. Setting closed from the screen's close callback
 * is the sign that submitting finished, so the read-back waits on it.
 */
package report.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.register
import testing.signIn

/** Report a conversation (opened from the chat): the chat partner is reported with the chosen type, the reason and the details. */
@RunWith(RobolectricTestRunner::class)
class ReportConversationTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun reportTheChatPartnerWithTypeReasonAndDetails() {
        // register does not save a session, so the signed-in user stays the second phone.
        val other = runBlocking { stub.register("13700000081") }
        runBlocking { stub.signIn("13700000082") }
        var closed = false

        compose.setContent { ReportConversationScreen("conv-1", other.user.id, "小王") { closed = true } }
        // The report types come from the server, so the test waits until 诈骗 has loaded before
        // choosing it.
        compose.awaitText("诈骗")
        compose.onNodeWithText("诈骗").performScrollTo().performClick()
        compose.onNodeWithText("请简要描述举报原因").performTextInput("要我转账")
        compose.onNodeWithText("请提供更多详细信息（可选）").performTextInput("自称客服")
        compose.onNodeWithText("提交").performClick()
        compose.waitUntil(5000) { closed }

        // single() fails if the submit stored no report or more than one.
        val report = runBlocking { RetrofitClient.apiService.getMyReports().data!!.list.single() }
        assertEquals(other.user.id, report.reportedUser.userId)
        // The chosen label 诈骗 is expected to reach the server as the type key scam.
        assertEquals("scam", report.type)
        assertEquals("要我转账", report.reason)
        assertEquals("自称客服", report.description)
    }
}
