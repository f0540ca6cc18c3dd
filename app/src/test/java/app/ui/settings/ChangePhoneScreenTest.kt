/*
 * Runs the two-step phone change against the stub server for a signed-in user. Step one sends a
 * code to the current number, first enters a wrong one that must be refused while staying on step
 * 1, then the real one. Step two enters a new number and its code. Finally the test checks that
 * the success callback ran and that the server maps the new number, not the old, to the same user.
 */
package app.ui.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.weather.react.viewmodel.ChangePhoneViewModel
import com.weather.react.viewmodel.UserViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.SignedInScreenRule
import testing.StubServerRule
import testing.awaitMain
import testing.awaitText

/** Changing the phone takes two verified steps: the current number's code (a wrong one is refused), then the new number's. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    /**
     * Between the stub (order 0) and compose (order 2), so the session exists on a running server
     * before anything is composed.
     */
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000101")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun changesPhoneInTwoSteps() {
        // The shared UserViewModel is loaded and awaited first, so the screen starts with the
        // current user in place.
        val users = UserViewModel.getInstance().apply { loadUser() }
        awaitMain { users.userState.value.user != null }
        var done = false
        val changePhone = ChangePhoneViewModel()
        compose.setContent { ChangePhoneScreen({}, { done = true }, null, changePhone) }

        compose.onNodeWithText("发送验证码").performScrollTo().performClick()
        compose.awaitText("请输入6位验证码")
        // 000000 stands for a code the server did not send, so the next step should be refused.
        compose.onNodeWithText("请输入6位验证码").performTextInput("000000")
        compose.onNodeWithText("下一步").performScrollTo().performClick()
        // The refusal may surface as a toast or as an error in the view model, so the wait accepts
        // either.
        awaitMain { ShadowToast.getTextOfLatestToast() != null || changePhone.changePhone.value.error != null }
        assertEquals(1, changePhone.changePhone.value.currentStep)
        // The field is found by the text it now shows, 000000, and replaced with the code the stub
        // recorded for the current number.
        compose.onNodeWithText("000000").performTextReplacement(stub.server.smsCode("13800000101")!!)
        compose.onNodeWithText("下一步").performScrollTo().performClick()

        // This hint appears only once step one has passed.
        compose.awaitText("请输入11位手机号")
        compose.onNodeWithText("请输入11位手机号").performTextInput("13900000101")
        compose.onNodeWithText("发送验证码").performScrollTo().performClick()
        compose.awaitText("请输入6位验证码")
        compose.onNodeWithText("请输入6位验证码").performTextInput(stub.server.smsCode("13900000101")!!)
        compose.onNodeWithText("确认更换").performScrollTo().performClick()

        awaitMain { changePhone.changePhone.value.isSuccess }
        // waitForIdle lets the composition react to isSuccess before the done callback is awaited.
        compose.waitForIdle()
        awaitMain { done }
        assertEquals(session.userId, stub.server.userIdByPhone("13900000101"))
        // The old number maps to no user after the change.
        assertTrue(stub.server.userIdByPhone("13800000101") == null)
    }
}
