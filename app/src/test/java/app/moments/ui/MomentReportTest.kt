/*
 * Drives the moment report flow in a NavHost built from the app's route contents. It navigates to
 * a feed or user page, opens a friend's moment menu, picks a report type, types a reason and
 * submits. It then checks the server's report list as the reporter. reportFrom holds the whole
 * flow, and each test differs only in its starting route.
 */
package app.moments.ui

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation.AlertsTabComposable
import app.navigation.ClickHandler
import app.navigation.UserListRoute
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitText

/** Another user's moment card, in the feed and on their moments page, opens report_moment through its menu; a report with a type and reason reaches the server. */
@RunWith(RobolectricTestRunner::class)
class MomentReportTest {
    /**
     * order = 0 makes the stub server the outer rule, so it is set up before the compose rule and
     * torn down after it.
     */
    @get:Rule(order = 0) val stub = StubServerRule()
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1) val compose = createComposeRule(Dispatchers.Main)
    private val f = MomentsFixture(stub)

    private fun reportFrom(route: (friendId: String) -> String) {
        val (me, friend, _) = f.friendsMoment("13700000061", "13700000062", "加微信领红包")
        // commit() writes synchronously, so moments.hasViewedIntro is already true when setContent
        // composes the screens.
        f.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("moments.hasViewedIntro", true).commit()
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                composable("moments") { AlertsTabComposable(nav).invoke(this, it, currentComposer, 0) }
                composable("user_moments/{userId}") { UserListRoute(nav).invoke(this, it, currentComposer, 0) }
                // userId and nickname default to empty strings, so the route also matches a
                // navigation that leaves out the query part.
                composable("report_moment/{momentId}?userId={userId}&nickname={nickname}", listOf(
                    navArgument("userId") { defaultValue = "" }, navArgument("nickname") { defaultValue = "" }
                )) { ClickHandler(nav, 8)(this, it) }
            }
        }
        // nav is a lateinit set during composition; runOnIdle waits for that composition, so
        // navigate never reads it unset.
        compose.runOnIdle { nav.navigate(route(friend.user.id)) }
        compose.awaitText("加微信领红包", timeoutMillis = 10_000)
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("举报").performClick()
        compose.awaitText("垃圾广告", timeoutMillis = 10_000)
        compose.onNodeWithText("垃圾广告").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("发广告")
        // Submit must be enabled once a type and a reason are given; otherwise the assert fails
        // the test before the click.
        compose.onNodeWithText("提交").assertIsEnabled().performClick()

        // Each poll idles the main looper so the submission's pending work runs, then asks the
        // server as the reporter; polling stops once the list has an entry.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); !f.call(me, "GET", "reports")["list"].asJsonArray.isEmpty }
        val report = f.call(me, "GET", "reports")["list"].asJsonArray.single().asJsonObject
        // 垃圾广告 must arrive as type spam, the typed text as the reason, and the friend as the
        // reported user.
        assertEquals(listOf("spam", "发广告", friend.user.id), listOf(report["type"].asString, report["reason"].asString, report["reportedUser"].asJsonObject["userId"].asString))
    }

    @Test
    fun feedCardReportsTheMoment() = reportFrom { "moments" }

    @Test
    fun usersMomentsPageReportsTheMoment() = reportFrom { "user_moments/$it" }
}
