/*
 * Signs in one user, composes ProfilePage with the shared ProfileViewModel and no-op or null
 * arguments, and waits for the nickname. It then taps the "ID: " line and checks that the trailing
 * callback receives the signed-in user's id.
 */
package app.ui.main

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitText

/** The profile tab shows the signed-in user's own nickname and id; tapping the card opens that user. */
@RunWith(RobolectricTestRunner::class)
class ProfilePageTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun showsOwnProfile() {
        // signIn returns the user id; the nickname 用户0201 follows the phone's last four digits.
        val me = Accounts(stub).signIn("13900000201")
        var opened: String? = null
        compose.setContent {
            // Only the trailing lambda is observed; it records the id the card passes when tapped.
            ProfilePage(ProfileViewModel.getInstance(), null, null, null, {}, {}, {}, {}, {}, {}, {}, {}, {}, null, null) { opened = it }
        }
        compose.awaitText("用户0201")
        // The id text is matched exactly, so this needs the page to print the full id after "ID:
        // ".
        compose.onNodeWithText("ID: $me").performClick()
        assertEquals(me, opened)
    }
}
