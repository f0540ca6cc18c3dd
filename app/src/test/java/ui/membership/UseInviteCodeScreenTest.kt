package ui.membership

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.weather.react.data.api.RetrofitClient
import com.weather.react.services.MembershipService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHostRule
import testing.StubServerRule
import testing.signIn

/** The use-invite-code page: a friend's code gives the new user membership days, once. */
@RunWith(RobolectricTestRunner::class)
class UseInviteCodeScreenTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFriendsCodeIsUsedOnce() {
        val code = runBlocking {
            stub.signIn("13800000041")
            RetrofitClient.apiService.generateInviteCode().data!!.inviteCode
        }
        runBlocking { stub.signIn("13800000042") }
        compose.setContent { UseInviteCodeScreen(onNavigateBack = {}) }

        compose.onNodeWithText("输入6位邀请码").performTextInput(code.take(5))
        compose.onNodeWithText("立即使用").assertIsNotEnabled()
        compose.onNodeWithText(code.take(5)).performTextInput(code.drop(5))
        compose.onNodeWithText("立即使用").performClick()
        compose.waitUntil(10_000) { shown("邀请码使用成功，获得3天会员") }
        assertTrue(MembershipService.getInstance().stateView.value!!.isActive)

        compose.onNodeWithText("确认").performClick()
        compose.onNodeWithText("立即使用").performClick()
        compose.waitUntil(10_000) { shown("你已使用过推荐码") }
    }
}
