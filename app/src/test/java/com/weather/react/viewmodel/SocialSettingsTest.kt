/*
 * Runs social and account flows as direct view model calls against the stub server, with Accounts
 * choosing which signed-in account the app acts as. Each test signs in, drives one flow through
 * its view model or the lambda and coroutine classes, and then checks the result. The check reads
 * view model state or asks the API or the stub server directly. Covered are blocking, favoriting
 * and chatting from a profile, friend requests and remarks, friend privacy, changing the phone
 * number, deleting the account and saving profile edits.
 */
package com.weather.react.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.ContextWorker
import app.repository.FriendApiClient
import app.state.ChangePhoneCoroutine
import app.repository.ProfileRepository
import androidx.compose.runtime.mutableStateOf
import ui.profile.edit.saveProfile
import app.state.BlockedUsersLoadLambda
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.FriendRequest
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Accounts
import testing.StubServerRule
import testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class SocialSettingsTest {
    @get:Rule
    val stub = StubServerRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val api get() = RetrofitClient.apiService

    private val accounts = Accounts(stub)

    @Test
    fun blockFromProfileListThenUnblock() = runBlocking {
        // The later sign-in is the acting account; the earlier one only supplies the target user
        // id.
        val other = accounts.signIn("13800000002")
        accounts.signIn("13800000001")
        val profile = UserProfileViewModel(other)
        assertTrue(profile.blockUser(other).isSuccess)
        val blocked = BlockedUsersViewModel()
        // BlockedUsersLoadLambda is invoked as a suspend call inside runBlocking, so the list is
        // loaded before the assertion reads it.
        BlockedUsersLoadLambda(0, blocked)()
        assertEquals(listOf(other), blocked.blockedUsers.value.blockedUsers.map { it.id })
        assertTrue(profile.unblockUser(other).isSuccess)
        BlockedUsersLoadLambda(0, blocked)()
        assertTrue(blocked.blockedUsers.value.blockedUsers.isEmpty())
    }

    @Test
    fun openProfileFavoriteAndStartChat() = runBlocking {
        val other = accounts.signIn("13800000002")
        accounts.signIn("13800000001")
        val profile = UserProfileViewModel(other)
        // The profile loads on its own after construction, so the test waits for it before reading
        // uiState.
        awaitMain { profile.uiState.value.profile != null }
        assertEquals(other, profile.uiState.value.profile!!.userId)
        assertTrue(profile.toggleFavorite(other).getOrThrow())
        assertTrue(profile.uiState.value.isFavorited)
        assertTrue(profile.createConversation(other).getOrThrow().isNotEmpty())
    }

    @Test
    fun friendRequestAcceptedThenRemark() = runBlocking {
        val bob = accounts.signIn("13800000002")
        val alice = accounts.signIn("13800000001")
        assertTrue(UserProfileViewModel(bob).sendFriendRequest(bob, "hi", "profile").isSuccess)
        // Switches the session to the recipient, so the requests loaded next are the ones it
        // received.
        accounts.use(bob)
        val requests = FriendRequestsViewModel()
        requests.loadRequests()
        awaitMain { requests.state.value.requests.isNotEmpty() }
        val request = requests.state.value.requests.first() as FriendRequest
        assertEquals(alice, request.fromUserId)
        // Accepted directly through FriendApiClient as the recipient; the check that follows reads
        // the recipient's friend list.
        assertTrue(FriendApiClient(api).acceptFriendRequest(request.id, "", bob, alice).isSuccess)
        val friends = FriendListViewModel()
        friends.loadFriends()
        awaitMain { friends.state.value.friends.isNotEmpty() }
        val friend = friends.state.value.friends.single()
        assertEquals(alice, friend.friendId)
        // updateFriendRemark takes the friend record's id, while friendId holds the other user's
        // id.
        assertTrue(friends.repository.updateFriendRemark(friend.id, "同事").isSuccess)
        friends.loadFriends()
        // The remark is checked only after a fresh loadFriends, so it must come back from the
        // server and not just from local state.
        awaitMain { friends.state.value.friends.single().remark == "同事" }
    }

    @Test
    fun toggleFriendPrivacy() = runBlocking {
        accounts.signIn("13800000001")
        val privacy = FriendPrivacySettingsViewModel()
        // updateFriendPrivacy updates local state before it returns. A second view model then
        // reloads from the server, which shows the change was saved.
        privacy.updateFriendPrivacy(false, context)
        assertFalse(privacy.settings.value.allowAddFriend)
        val reloaded = FriendPrivacySettingsViewModel()
        reloaded.loadSettings()
        awaitMain { !reloaded.settings.value.isLoading }
        assertFalse(reloaded.settings.value.allowAddFriend)
    }

    @Test
    fun changePhoneInTwoVerifiedSteps() = runBlocking {
        accounts.signIn("13800000001")
        val vm = ChangePhoneViewModel()
        // Each ChangePhoneCoroutine run reads its inputs from this state, so the state is filled
        // in before every run.
        val state = vm.changePhoneState
        state.value = state.value.copy(currentPhone = "13800000001")
        ChangePhoneCoroutine(1, vm).run()
        val code = stub.server.smsCode("13800000001")
        // Picks a code that cannot match the real one: 111111 if the real code is 000000,
        // otherwise 000000. Verification must then fail, keeping step 1 and setting an error.
        state.value = state.value.copy(currentCode = if (code == "000000") "111111" else "000000")
        ChangePhoneCoroutine(3, vm).run()
        assertEquals(1, state.value.currentStep)
        assertTrue(state.value.error != null)
        state.value = state.value.copy(currentCode = code)
        // With the real code the same run now succeeds and moves the flow to step 2.
        ChangePhoneCoroutine(3, vm).run()
        assertEquals(2, state.value.currentStep)
        state.value = state.value.copy(newPhone = "13900000009")
        ChangePhoneCoroutine(2, vm).run()
        state.value = state.value.copy(newCode = stub.server.smsCode("13900000009"))
        // The final run must end with isSuccess, and the server must then report the new phone for
        // the current user.
        ChangePhoneCoroutine(0, vm).run()
        assertTrue(state.value.isSuccess)
        assertEquals("13900000009", api.getCurrentUser().data!!.phone)
    }

    @Test
    fun deleteAccount() = runBlocking {
        accounts.signIn("13800000001")
        // After the deletion the stub server no longer finds a user by the old phone.
        assertTrue(UserViewModel.getInstance().deleteAccount(ContextWorker.getInstance(context)).isSuccess)
        assertEquals(null, stub.server.userIdByPhone("13800000001"))
    }

    @Test
    fun editNicknameAndBioAreSaved() = runBlocking {
        val me = accounts.signIn("13800000001")
        val saved = mutableStateOf(false)
        fun <T> st(v: T) = mutableStateOf(v)
        // saveProfile takes one state per form field in the form's fixed order, and only a few of
        // them carry non-empty values here.
        saveProfile(
            ProfileRepository.getInstance(), st<String?>(null), st("  小明 "), st("爱爬山"), st(1998), st(175), st(65),
            st(""), st(""), st("INTJ"), st(""), st(""), st(""), st(""), st(emptySet()), st(emptySet()),
            st(emptySet()), st(emptySet()), st(emptyList()), st(true), st(true), st(true), context, null,
        ) { saved.value = true }
        assertTrue(saved.value)
        val profile = api.getUserProfile(me).data!!
        // The nickname was given with surrounding spaces and comes back trimmed, so trimming
        // happens in saveProfile or on the server.
        assertEquals("小明", profile.nickname)
        assertEquals("爱爬山", profile.bio)
    }
}
