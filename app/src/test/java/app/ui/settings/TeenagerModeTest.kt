package app.ui.settings

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import ads.TeenagerMode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitText

/** Turning teenager mode on sets its password: both entries must agree before the mode is on. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun firstPasswordMustBeConfirmed() {
        val mode = TeenagerMode.getInstance(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { teenagerModeScreen(onBackClick = {}) }
        compose.onNodeWithText("开启青少年模式").performClick()
        compose.awaitText("设置青少年模式密码")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("1234")
        fields[1].performTextInput("4321")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        assertFalse(mode.teenagerModeFlow.value)

        fields[1].performTextClearance()
        fields[1].performTextInput("1234")
        compose.onNodeWithText("确定").performClick()
        compose.awaitText("关闭青少年模式")
        assertTrue(mode.teenagerModeFlow.value)
        assertTrue(compose.onAllNodesWithText("设置青少年模式密码").fetchSemanticsNodes().isEmpty())
    }
}
