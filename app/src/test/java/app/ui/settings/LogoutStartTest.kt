/*
 * Starts the whole app with an onboarded user, walks 我的 → 设置 → 退出登录 and confirms with 退出. It waits
 * for the phone login's age notice and checks that the token store reads back no tokens.
 */
package app.ui.settings

import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.storage.TokenStore
import com.weather.react.StartTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import testing.StubServerRule
import testing.awaitText
import testing.onboardAt

/** From the running app: 我的 → 设置 → 退出登录 → 退出 clears the session and lands on the phone login. */
class LogoutStartTest : StartTest() {
    /**
     * onboardAt prepares the server before the app starts, so the launch lands on the main tabs.
     */
    override fun beforeStart(stub: StubServerRule) = stub.onboardAt("13900000603")

    @Test
    fun logoutLandsOnThePhoneLogin() {
        compose.awaitText("我的", timeoutMillis = 15_000)
        // 我的 can match more than one node, so the first is tapped.
        compose.onAllNodesWithText("我的").onFirst().performClick()
        compose.onNodeWithContentDescription("设置").performClick()
        compose.awaitText("退出登录")
        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        compose.onNodeWithText("退出").performClick()
        // The phone login is recognised by its age notice, matched as a substring.
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true, timeoutMillis = 10_000)
        // readTokensOnce returning null means the stored session was removed, not just hidden by
        // the UI.
        assertNull(runBlocking { TokenStore.getInstance(ApplicationProvider.getApplicationContext()).readTokensOnce() })
    }
}
