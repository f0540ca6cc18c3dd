package app.ui.settings

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInScreenRule
import testing.StubServerRule

/** Hiding from everyone on the invisible settings screen is saved on the server; the member-only switches stay off for a free user. */
@RunWith(RobolectricTestRunner::class)
class InvisibleSettingsScreenTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000081")
    @get:Rule(order = 2) val compose = createComposeRule()

    @Test
    fun hideFromEveryoneIsSaved() {
        var back = false
        var paywall = false
        compose.setContent { InvisibleSettingsScreen({ back = true }, null, { paywall = true }) }
        compose.waitUntil(5000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
        // The two member-only switches carry the membership badge.
        assertEquals(2, compose.onAllNodes(hasText("会员")).fetchSemanticsNodes().size)
        // Nearby is member-only: a free user's tap opens the paywall and leaves the switch off.
        compose.onAllNodes(isToggleable())[1].performClick()
        assertTrue(paywall)
        compose.onNode(hasText("保存")).assertIsNotEnabled()
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNode(hasText("保存")).assertIsEnabled().performClick()
        compose.waitUntil(5000) { back }
        val saved = runBlocking { RetrofitClient.apiService.getInvisibleSettings().data!! }
        assertTrue(saved.enableInvisible)
        assertFalse(saved.enableInvisibleToNearby)
    }
}
