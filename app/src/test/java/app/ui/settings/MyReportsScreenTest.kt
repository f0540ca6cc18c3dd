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
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** A report the user filed shows in "my reports" with its type, reason and status. */
@RunWith(RobolectricTestRunner::class)
class MyReportsScreenTest {
    private val stub = StubServerRule()
    private val session = SignedInScreenRule(stub, null)
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(session).around(compose)

    @Test
    fun filedReportIsListed() {
        val viewModel = runBlocking {
            val other = session.signUp("13800000062")
            session.signUp("13800000061")
            RetrofitClient.apiService.submitReport(SubmitReportRequest(other, "spam", "发广告", null, null, "profile", null))
            MyReportsViewModel().also { it.loadReports() }
        }
        compose.setContent { MyReportsScreenContent(viewModel.reports.collectAsState(), PaddingValues(), viewModel) }
        compose.onNodeWithText("垃圾广告：发广告").assertIsDisplayed()
        compose.onNodeWithText("待处理").assertIsDisplayed()
    }

    @Test
    fun noReportsShowsEmptyView() {
        val viewModel = runBlocking {
            session.signUp("13800000063")
            MyReportsViewModel().also { it.loadReports() }
        }
        compose.setContent { MyReportsScreenContent(viewModel.reports.collectAsState(), PaddingValues(), viewModel) }
        compose.onNodeWithText("暂无举报记录").assertIsDisplayed()
    }
}
