/*
 * Feeds payload maps into PushManager.dispatchPayload and watches dataState. A like payload, and a
 * message payload without conversationId, must both leave the state null. A complete message
 * payload must produce a map that holds only its conversationId, with senderId dropped.
 */
package ads

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Push payloads handed to PushManager: a "message" payload names the conversation to open. */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    private val push = PushManager(ApplicationProvider.getApplicationContext())

    @Test
    fun aMessagePayloadEmitsItsConversationAndNothingElseDoes(): Unit = runBlocking {
        push.dispatchPayload(mapOf("type" to "moment_like", "momentId" to "m1"))
        push.dispatchPayload(mapOf("type" to "message"))
        // This one check covers both earlier payloads: neither may have set the state.
        assertNull(push.dataState.value)

        push.dispatchPayload(mapOf("type" to "message", "conversationId" to "c42", "senderId" to "u7"))
        // filterNotNull skips the null the state starts with, and withTimeout turns a missing
        // emission into a failure after five seconds instead of a hang.
        val opened = withTimeout(5_000) { push.dataState.filterNotNull().first() }
        assertEquals(mapOf("conversationId" to "c42"), opened)
    }

}
