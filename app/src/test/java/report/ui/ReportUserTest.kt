/*
 * Reports a user through the real screen against the stub server: a type from the server's list
 * and a typed reason. One phone only registers and is the target. The other signs in as the
 * reporter. The close callback marks the end of the submit, after which the stored report is read
 * back with getMyReports.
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

/** Report a user (route report_user/{userId}): a type from the server's list and a reason reach the server as the user's report. */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun reportAUserWithATypeAndAReason() {
        // Register first without a session, so the later signIn leaves the reporter as the app's
        // user.
        val other = runBlocking { stub.register("13700000071") }
        runBlocking { stub.signIn("13700000072") }
        var closed = false

        compose.setContent { ReportUserScreen(other.user.id, "小王") { closed = true } }
        // The type options load from the server; clicking before 骚扰 appears would find no node.
        compose.awaitText("骚扰")
        compose.onNodeWithText("骚扰").performScrollTo().performClick()
        compose.onNodeWithText("请简要说明举报原因").performTextInput("半夜连发消息")
        compose.onNodeWithText("提交").performClick()
        compose.waitUntil(5000) { closed }

        val report = runBlocking { RetrofitClient.apiService.getMyReports().data!!.list.single() }
        assertEquals(other.user.id, report.reportedUser.userId)
        // The label 骚扰 is expected to be stored as the type key harassment.
        assertEquals("harassment", report.type)
        assertEquals("半夜连发消息", report.reason)
    }
}
