/*
 * One account generates an invite code, and a second, newly signed-in account redeems it on the
 * page. The button stays disabled until the full code is typed, a first use grants membership at
 * once, and a second attempt with the same code is refused.
 */
package ui.membership

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn

/** The use-invite-code page: a friend's code gives the new user membership days, once. */
@RunWith(RobolectricTestRunner::class)
class UseInviteCodeScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun aFriendsCodeIsUsedOnce() {
        val code = runBlocking {
            stub.signIn("13800000041")
            RetrofitClient.apiService.generateInviteCode().data!!.inviteCode
        }
        runBlocking { stub.signIn("13800000042") }
        compose.setContent { UseInviteCodeScreen(onNavigateBack = {}) }

        // The code is typed in two parts. With five characters entered the use button must stay
        // disabled, and the field is then found by the typed text because its placeholder is no
        // longer shown.
        compose.onNodeWithText("输入6位邀请码").performTextInput(code.take(5))
        compose.onNodeWithText("立即使用").assertIsNotEnabled()
        compose.onNodeWithText(code.take(5)).performTextInput(code.drop(5))
        compose.onNodeWithText("立即使用").performClick()
        compose.awaitText("邀请码使用成功，获得3天会员", timeoutMillis = 10_000)
        // Checked without reloading the service, so the redeem path must update the shared
        // membership state itself.
        assertTrue(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("确认").performClick()
        // The code is still in the field, so this press submits the same code a second time.
        compose.onNodeWithText("立即使用").performClick()
        compose.awaitText("你已使用过推荐码", timeoutMillis = 10_000)
    }
}
