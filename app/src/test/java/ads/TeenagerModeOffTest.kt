/*
 * Drives the teenager mode settings screen through Compose. It turns the mode on with a password
 * typed twice. It then tries to turn the mode off, first with a different password and then with
 * the same one. After each step it checks TeenagerMode's teenagerModeFlow. The screen's labels are
 * the only handles, so the text awaited after each confirmation shows which state the screen has
 * reached.
 */
package ads

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.ui.settings.teenagerModeScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitText

/** Teenager mode goes off only with the password it was turned on with. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeOffTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun onlyTheSamePasswordTurnsItOff() {
        val mode = TeenagerMode.getInstance(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { teenagerModeScreen(onBackClick = {}) }
        compose.onNodeWithText("开启青少年模式").performClick()
        // The turn-on form has two text fields, taken in tree order. Both get the same password so
        // that they match.
        compose.onAllNodes(hasSetTextAction()).apply { get(0).performTextInput("2468"); get(1).performTextInput("2468") }
        compose.onNodeWithText("确定").performClick()
        compose.awaitText("关闭青少年模式")
        assertTrue(mode.teenagerModeFlow.value)

        compose.onNodeWithText("关闭青少年模式").performClick()
        compose.awaitText("输入青少年模式密码")
        val field = compose.onAllNodes(hasSetTextAction())[0]
        field.performTextInput("1357")
        compose.onNodeWithText("确定").performClick()
        // No label change is expected after a wrong password, so waitForIdle lets the click settle
        // before the flow is checked to be still on.
        compose.waitForIdle()
        assertTrue(mode.teenagerModeFlow.value)

        // The rejected digits stay in the field, and clearing it first keeps the retry from being
        // appended to them.
        field.performTextClearance()
        field.performTextInput("2468")
        compose.onNodeWithText("确定").performClick()
        compose.awaitText("开启青少年模式")
        assertFalse(mode.teenagerModeFlow.value)
    }
}
