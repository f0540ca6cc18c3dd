/*
 * Composes MainTab with a fresh nav controller and the ProfileViewModel singleton after signing in
 * through Accounts. One test checks the tab labels and that the 我的 tab shows the signed-in user's
 * name. The other bans the account on the stub before composing and expects the ban notice with
 * its reason and no tab labels at all.
 */
package app.ui.main

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.weather.react.viewmodel.ProfileViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitText

/** The main tab shell: the four tabs and the own profile; a banned account sees its ban instead of the tabs. */
@RunWith(RobolectricTestRunner::class)
class MainTabTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun showsTheTabsAndTheOwnProfile() {
        Accounts(stub).signIn("13900000301")
        compose.setContent { MainTab(rememberNavController(), ProfileViewModel.getInstance(), onLogout = {}) }
        compose.awaitText("附近")
        compose.awaitText("消息")
        compose.awaitText("访客")
        compose.onNodeWithText("我的").performClick()
        // For phone 13900000301 the test expects the name 用户0301.
        compose.awaitText("用户0301")
    }

    @Test
    fun aBannedAccountSeesTheBanInsteadOfTheTabs() {
        val me = Accounts(stub).signIn("13900000302")
        // The ban is placed before setContent, so the screen's first load already sees it.
        stub.server.ban(me, "骚扰他人", 0)
        compose.setContent { MainTab(rememberNavController(), ProfileViewModel.getInstance(), onLogout = {}) }
        compose.awaitText("账号已被封禁")
        compose.awaitText("骚扰他人", substring = true)
        // assertCountEquals(0) checks that no node with the tab label exists in the tree, not
        // merely that it is covered.
        compose.onAllNodesWithText("附近").assertCountEquals(0)
    }
}
