/*
 * Calls the profile screen's chat gate and friend-request checker directly with hand-made states,
 * as a free user viewing another account's profile. The profile is fetched once and varied with
 * copy, so each step changes only the distance or a members-only flag. The gate reports an opened
 * conversation through its callback, the checker reports a request through the sent state, and a
 * members-only refusal shows up in memberOnly.
 */
package ui.userprofile

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipStatusResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signIn

@RunWith(RobolectricTestRunner::class)
class ChatGateTest {
    @get:Rule
    val stub = StubServerRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun freeUserChatsOnlyWithinFreeDistanceAndNotWithMembersOnlyInbox() = runBlocking {
        // The other account signs in first only to learn its id; the second sign-in makes the
        // viewer the current user.
        val other = stub.signIn("13800000002")
        stub.signIn("13800000001")
        val profile = RetrofitClient.apiService.getUserProfile(other).data!!
        val free = mutableStateOf<MembershipStatusResponse?>(null)
        var opened: String? = null
        val loading = mutableStateOf(true)
        val memberOnly = mutableStateOf(false)
        suspend fun gate(p: com.weather.react.data.model.Profile) = ProfileChatPermissionCheck(
            p, context, mutableStateOf(false), loading, free, mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(false), memberOnly, other, { opened = it }, {},
        )

        // 20 km away, beyond the default 5 km free distance: refused for a free user
        gate(profile.copy(distance = 20000.0))
        assertNull(opened)
        assertFalse(loading.value)

        // a members-only inbox refuses before distance is looked at
        gate(profile.copy(distance = 1000.0, allowOnlyMemberMessage = true))
        assertTrue(memberOnly.value)
        assertNull(opened)

        // within the free distance the conversation opens
        gate(profile.copy(distance = 1000.0))
        assertNotNull(opened)
        // Creating the conversation again must return the id the gate opened, so repeated creation
        // for one pair of users yields a single conversation.
        assertEquals(opened, RetrofitClient.apiService.createConversation(com.weather.react.data.model.CreateConversationRequest(other)).data!!.id)
    }

    @Test
    fun membersOnlyFriendRequestsRefuseAFreeUser() = runBlocking {
        val other = stub.signIn("13800000002")
        stub.signIn("13800000001")
        val profile = RetrofitClient.apiService.getUserProfile(other).data!!
        val memberOnly = mutableStateOf(false)
        val sent = mutableStateOf(false)
        suspend fun check(p: com.weather.react.data.model.Profile) = FriendRequestChecker(
            p, context, mutableStateOf(app.state.UserProfileUiState()), mutableStateOf(false),
            mutableStateOf<MembershipStatusResponse?>(null), mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(false), memberOnly, sent,
        ).check()
        // The members-only flag refuses before any request is sent, so sent stays false.
        check(profile.copy(allowOnlyMemberFriendRequest = true))
        assertTrue(memberOnly.value)
        assertFalse(sent.value)
        check(profile)
        assertTrue(sent.value)
    }
}
