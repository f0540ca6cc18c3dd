package app.ui.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.viewmodel.UserProfileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitText
import testing.signIn

/** A user blocked from their profile shows in blocked users; unblocking there takes them off the server's list. */
@RunWith(RobolectricTestRunner::class)
class BlockedUsersScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun blockedUserIsListedThenUnblocked() {
        runBlocking {
            val other = stub.signIn("13800000132")
            stub.signIn("13800000131")
            UserProfileViewModel(other).blockUser(other).getOrThrow()
        }
        compose.setContent { BlockedUsersScreenContent({}) }
        compose.awaitText("解除拉黑")
        compose.onNodeWithText("解除拉黑").performClick()
        compose.onNodeWithText("解除").performClick()
        // The list reloads from the server after the unblock.
        compose.awaitText("暂无拉黑用户")
    }
}
