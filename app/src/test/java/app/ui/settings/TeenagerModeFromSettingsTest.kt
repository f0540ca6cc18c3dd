/*
 * Walks from the main tabs to the teenager mode page and checks TeenagerMode's flow after each
 * password step. enter fills the visible text fields in order and confirms. A mismatched pair when
 * switching on, or a wrong password when switching off, must leave the flow unchanged. Matching
 * input flips it.
 */
package app.ui.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import ads.TeenagerMode
import com.weather.react.StartTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.StubServerRule
import testing.awaitDescription
import testing.awaitText
import testing.signInOnboarded

/** 我的 → 设置 → 青少年模式: on with a password (confirmed), off with the same one. */
class TeenagerModeFromSettingsTest : StartTest() {
    /**
     * Starts the app with an onboarded session, so it opens on the main tabs where the walk
     * begins.
     */
    override fun beforeStart(stub: StubServerRule) = stub.signInOnboarded("13900002601")

    private fun enter(vararg passwords: String) {
        // Fields are taken by position, so the passwords must be given in the order the fields
        // appear. Each field is cleared first because performTextInput appends to what an earlier
        // attempt left.
        val fields = compose.onAllNodes(hasSetTextAction())
        passwords.forEachIndexed { i, p -> fields[i].performTextClearance(); fields[i].performTextInput(p) }
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
    }

    @Test
    fun teenagerModeOnAndOffWithItsPassword() {
        val mode = TeenagerMode.getInstance(compose.activity)
        compose.awaitText("我的")
        compose.onNodeWithText("我的").performClick()
        compose.awaitDescription("设置")
        compose.onNodeWithContentDescription("设置").performClick()
        compose.awaitText("青少年模式")
        compose.onNodeWithText("青少年模式").performScrollTo().performClick()
        compose.awaitText("开启青少年模式")
        compose.onNodeWithText("开启青少年模式").performClick()
        compose.awaitText("设置青少年模式密码")
        enter("1234", "4321")
        // The mismatched pair must not switch the mode on, and the same dialog stays open for the
        // retry below.
        assertFalse(mode.teenagerModeFlow.value)
        enter("1234", "1234")
        compose.awaitText("关闭青少年模式")
        assertTrue(mode.teenagerModeFlow.value)

        compose.onNodeWithText("关闭青少年模式").performScrollTo().performClick()
        compose.awaitText("输入青少年模式密码")
        enter("9999")
        assertTrue(mode.teenagerModeFlow.value)
        enter("1234")
        compose.awaitText("开启青少年模式")
        assertFalse(mode.teenagerModeFlow.value)
    }
}
