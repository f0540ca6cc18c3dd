/*
 * Shows the invite screen inside key(visit), so changing visit throws the screen away and builds
 * it again as a second visit. The first wait polls the server for the inviter's code until it
 * exists and is on screen. A second account then uses the code, the session goes back to the
 * inviter, and the new visit should list the second user.
 */
package ui.membership

import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UseInviteCodeRequest
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitText
import testing.shows

/** Invite management (invite_management): the user's own code, made on the first visit, and who used it. */
@RunWith(RobolectricTestRunner::class)
class InviteManagementScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun theCodeIsMadeOnTheFirstVisitAndItsUsersListed() {
        val accounts = Accounts(stub)
        val inviter = accounts.signIn("13800000121")
        var code: String? = null
        val visit = mutableIntStateOf(1)
        compose.setContent { key(visit.intValue) { InviteManagementScreen(onNavigateBack = {}) } }
        // Each poll asks the server again, because the code stays null until the first visit has
        // made it.
        compose.waitUntil(20_000) {
            code = runBlocking { RetrofitClient.apiService.getMembershipActivity().data!!.rewards.invite.inviteCode }
            // Idles the main looper too, where the screen's state writes reach the recomposer.
            compose.waitForIdle()
            code != null && compose.shows(code!!)
        }

        accounts.signIn("13800000122")
        // The code is used as 13800000122, since accounts.signIn made that phone the session.
        runBlocking { RetrofitClient.apiService.useInviteCode(UseInviteCodeRequest(code = code!!)) }
        accounts.use(inviter)
        // A new key value rebuilds the screen, so it loads again as the inviter.
        visit.intValue = 2
        compose.awaitText("用户0122", timeoutMillis = 20_000)
        compose.onNodeWithText(code!!).assertExists()
    }
}
