package app.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.state.LoadingResult
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.InboxItem
import com.weather.react.data.model.VisitorUser
import com.weather.react.viewmodel.ProfileViewsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain
import testing.awaitText

/** The visitors tab lists the users who opened the signed-in user's profile, with the stats card. */
@RunWith(RobolectricTestRunner::class)
class VisitorsPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()
    private val accounts = Accounts(stub)

    @Test
    fun listsWhoViewedTheProfile() {
        val me = accounts.signIn("13700000001")
        for (phone in listOf("13700000002", "13700000003")) {
            accounts.signIn(phone)
            runBlocking { RetrofitClient.apiService.getUserProfile(me) }
        }
        accounts.use(me)
        compose.setContent { VisitorsPage(onShowMembership = {}, onNavigateToUserProfile = {}) }
        compose.awaitText("用户0003", timeoutMillis = 15_000)
        compose.onNodeWithText("用户0002").assertExists()
        compose.onNodeWithText("总访问").assertExists()
    }

    /** A list first drawn while its page loads still asks for the next page once that load ends. */
    @Test
    fun listFirstDrawnWhileLoadingLoadsMore() {
        accounts.signIn("13700000004")
        val viewModel = ProfileViewsViewModel(ApplicationProvider.getApplicationContext())
        viewModel.mutableViews.value = listOf(InboxItem("v1", VisitorUser("u1", "访客一", null, null), "2026-12-01T08:00:00Z"))
        viewModel.mutableHasMore.value = true
        viewModel.mutableState.value = LoadingResult.Loading
        compose.setContent { ProfileViewsListView(viewModel, isVIP = true, onShowMembership = {}, onNavigateToUserProfile = {}) }
        compose.waitForIdle()
        viewModel.mutableState.value = LoadingResult.Success
        compose.waitForIdle()
        // The next page (empty on the server) is fetched and ends the list.
        awaitMain("the next page") { !viewModel.hasMore.value }
    }
}
