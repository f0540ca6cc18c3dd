/*
 * Signs a user in, composes the friend privacy screen and switches off its toggle, which starts
 * on. The test waits for the explanatory text that goes with the off state, checks the toggle is
 * off, then reads the notification settings back through the API and expects allowAddFriend to be
 * false.
 */
package app.ui.settings

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule

/** Turning "allow add friend" off on the friend privacy screen is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class FriendPrivacySettingsScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000051")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun switchOffAllowAddFriend() {
        compose.setContent { FriendPrivacySettingsScreen(onBackClick = {}) }
        // The toggle appears only after the settings have loaded, hence the wait before any
        // lookup.
        compose.waitUntil(5000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one toggleable node, so the screen must show just this switch.
        compose.onNode(isToggleable()).assertIsOn().performClick()
        // This text is shown for the off state, so it appearing means the change has been taken
        // in.
        compose.waitUntil(5000) {
            compose.onAllNodes(hasText("不允许其他人通过您的ID搜索并添加您为好友")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(isToggleable()).assertIsOff()
        // Read from the server rather than the UI, so the test proves the change was saved.
        assertFalse(runBlocking { RetrofitClient.apiService.getNotificationSettings().data!!.allowAddFriend })
    }
}
