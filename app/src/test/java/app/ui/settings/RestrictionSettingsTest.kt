/*
 * Round-trips ten notification and restriction toggles through the stub server.
 * SaveNotificationSettingsJob sends the chosen values, then LoadNotificationSettings reads them
 * back into fresh states. The states it loads into start as the inverse of the chosen values. A
 * passing check therefore shows every one was overwritten by the server's answer, not left as it
 * was.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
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

/** Private-chat and friend-request restrictions saved from the restrictions sheet load back from the server. */
@RunWith(RobolectricTestRunner::class)
class RestrictionSettingsTest {
    @get:Rule(order = 0) val stub = StubServerRule()
    @get:Rule(order = 1) val session = SignedInScreenRule(stub, "13800000071")

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun savedRestrictionsLoadBack() = runBlocking {
        // Sheet order: receive messages, add friend, then the four private-chat and four friend-request filters.
        val chosen = listOf(false, true, true, false, false, false, false, true, false, false)
        var saved = false
        val saving = mutableStateOf(false)
        val s = chosen.map { mutableStateOf(it) }
        // The job runs to completion inside runBlocking. Its callback sets saved, and it must
        // leave the saving flag false afterwards.
        SaveNotificationSettingsJob(context, { saved = true }, saving, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9])
        assertTrue(saved)
        assertFalse(saving.value)

        val loading = mutableStateOf(false)
        // Each toggle is loaded into both a live state and a copy, and both are seeded with the
        // opposite of the saved value so neither can pass by default.
        val live = List(10) { mutableStateOf(!chosen[it]) }
        val copy = List(10) { mutableStateOf(!chosen[it]) }
        LoadNotificationSettings(
            context, loading, live[0], copy[0], live[1], copy[1], live[2], copy[2], live[3], copy[3], live[4], copy[4],
            live[5], copy[5], live[6], copy[6], live[7], copy[7], live[8], copy[8], live[9], copy[9],
        )
        assertEquals(chosen, live.map { it.value })
        assertEquals(chosen, copy.map { it.value })
        // The loading flag must be back to false once LoadNotificationSettings returns.
        assertFalse(loading.value)
    }
}
