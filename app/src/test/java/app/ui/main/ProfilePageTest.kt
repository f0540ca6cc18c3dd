package app.ui.main

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weather.react.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.ComposeHostRule
import testing.StubServerRule
import testing.awaitText

/** The profile tab shows the signed-in user's own nickname and id; tapping the card opens that user. */
@RunWith(RobolectricTestRunner::class)
class ProfilePageTest {
    private val stub = StubServerRule()
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = RuleChain.outerRule(stub).around(ComposeHostRule()).around(compose)

    @Test
    fun showsOwnProfile() {
        val me = Accounts(stub).signIn("13900000201")
        var opened: String? = null
        compose.setContent {
            ProfilePage(ProfileViewModel.getInstance(), null, null, null, {}, {}, {}, {}, {}, {}, {}, {}, {}, null, null) { opened = it }
        }
        compose.awaitText("用户0201")
        compose.onNodeWithText("ID: $me").performClick()
        assertEquals(me, opened)
    }
}
