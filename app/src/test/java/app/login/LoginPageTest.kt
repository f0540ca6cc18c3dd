/*
 * Renders LoginPage with a fresh AuthViewModel and a new NavController. One test waits for the age
 * notice. The other walks the SMS send flow and checks that the resend countdown returns to the
 * send label. The stub server rule is ordered before the compose rule, so the server is running
 * before the page is shown.
 */
package app.login

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.weather.react.viewmodel.AuthViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText

/** The phone login page, as the login route shows it, with its 18+ notice and its resend countdown. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun showsPhoneLogin() {
        val vm = AuthViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { LoginPage(vm, rememberNavController()) }
        compose.awaitText("Dokki平台禁止未满18周岁", substring = true)
    }

    @Test
    fun sendButtonComesBackAfterTheCountdown() {
        val vm = AuthViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { LoginPage(vm, rememberNavController()) }
        // With autoAdvance off, the clock moves only when advanced by hand. The whole countdown
        // can then be skipped in one step instead of waited out.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasSetTextAction()).performTextInput("13800138000")
        // The agreement box is ticked before sending, as the send flow requires.
        compose.onNodeWithText("阅读并同意").performClick()
        compose.onNodeWithText("发送验证码").performClick()
        // The resend label with its opening bracket shows that the countdown is running.
        compose.awaitText("重新发送(", substring = true)
        // Sixty seconds covers the whole countdown, after which the original send label must come
        // back.
        compose.mainClock.advanceTimeBy(60_000)
        compose.awaitText("发送验证码")
    }
}
