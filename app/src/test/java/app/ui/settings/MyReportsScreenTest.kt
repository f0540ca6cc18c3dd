/*
 * Renders the my-reports list from a MyReportsViewModel that has already loaded, against the stub
 * server. Each test signs in inside runBlocking, either files a report or files none, and calls
 * loadReports. Only then does it hand the view model's reports flow to MyReportsScreenContent, so
 * the texts it checks come from data fetched before composition.
 */
package app.ui.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.state.loadReports
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.SubmitReportRequest
import com.weather.react.viewmodel.MyReportsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn

/** A report the user filed shows in "my reports" with its type, reason and status. */
@RunWith(RobolectricTestRunner::class)
class MyReportsScreenTest {
    /**
     * Order 0 makes the stub server the outer rule, so the server is up before content is set and
     * stays up while it is composed.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun filedReportIsListed() {
        val viewModel = runBlocking {
            val other = stub.signIn("13800000062")
            // The later sign-in is the session the calls below act as, so the report is filed by
            // this account against the first one.
            stub.signIn("13800000061")
            RetrofitClient.apiService.submitReport(SubmitReportRequest(other, "spam", "发广告", null, null, "profile", null))
            // loadReports is called inside runBlocking before setContent, so the screen starts
            // from the loaded list instead of an empty first state.
            MyReportsViewModel().also { it.loadReports() }
        }
        compose.setContent { MyReportsScreenContent(viewModel.reports.collectAsState(), PaddingValues(), viewModel) }
        compose.onNodeWithText("垃圾广告：发广告").assertIsDisplayed()
        compose.onNodeWithText("待处理").assertIsDisplayed()
    }

    @Test
    fun noReportsShowsEmptyView() {
        val viewModel = runBlocking {
            stub.signIn("13800000063")
            MyReportsViewModel().also { it.loadReports() }
        }
        compose.setContent { MyReportsScreenContent(viewModel.reports.collectAsState(), PaddingValues(), viewModel) }
        compose.onNodeWithText("暂无举报记录").assertIsDisplayed()
    }
}
