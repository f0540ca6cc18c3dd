/*
 * Runs the whole app through StartTest with an onboarded user and a pending deep link to account
 * deletion. The confirm button stays disabled until the single toggle is checked, and a dialog
 * asks again. After the last confirmation the server no longer knows the phone. 确定 on the result
 * then leads to the phone login, and the token store ends empty.
 */
package app.ui.settings

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.storage.TokenStore
import app.ui.main.pendingDeepLink
import com.weather.react.StartTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import testing.StubServerRule
import testing.awaitText
import testing.signInOnboarded

/**
 * Deleting the account needs the risks acknowledged and a final confirmation; then the server drops it,
 * 账号已注销 shows, and after it the app is at the phone login with the session dropped.
 */
class AccountDeletionScreenTest : StartTest() {
    override fun beforeStart(stub: StubServerRule) {
        stub.signInOnboarded("13800000111")
        // Set before start, so the running app opens on the deletion screen instead of the main
        // tabs.
        pendingDeepLink = "account_deletion"
    }

    @Test
    fun asksThenDeletesThenSignsOut() {
        compose.awaitText("确认注销", timeoutMillis = 10_000)
        // The first match is the screen's own button; once the dialog opens the same text appears
        // again, hence onLast below.
        compose.onAllNodesWithText("确认注销")[0].performScrollTo().assertIsNotEnabled()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onAllNodesWithText("确认注销")[0].performClick()

        compose.onNodeWithText("确认注销账号？").assertExists()
        // Checked before the final confirmation, so the null afterwards shows that the
        // confirmation removed the account.
        assertNotNull(stub.server.userIdByPhone("13800000111"))
        compose.onAllNodesWithText("确认注销").onLast().performClick()

        compose.awaitText("账号已注销")
        assertNull(stub.server.userIdByPhone("13800000111"))
        compose.onNodeWithText("确定").performClick()
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
        // Polled, because dropping the stored tokens may finish after the login screen is already
        // shown.
        compose.waitUntil(5000) { runBlocking { TokenStore.getInstance(compose.activity).tokensFlow.first() } == null }
    }
}
