package app.ui.settings

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitText

/** Deleting the account needs the risks acknowledged and a final confirmation; then the server drops it. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000111")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun asksThenDeletes() {
        var left = false
        compose.setContent { AccountDeletionScreen({}, { left = true }, null) }
        compose.onAllNodesWithText("确认注销")[0].performScrollTo().assertIsNotEnabled()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onAllNodesWithText("确认注销")[0].performClick()

        compose.onNodeWithText("确认注销账号？").assertExists()
        assertNotNull(stub.server.userIdByPhone("13800000111"))
        compose.onAllNodesWithText("确认注销").onLast().performClick()

        compose.awaitText("账号已注销")
        compose.onNodeWithText("确定").performClick()
        assertTrue(left)
        assertNull(stub.server.userIdByPhone("13800000111"))
    }
}
