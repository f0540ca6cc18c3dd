/*
 * Works out what happens when the current user tries to send a friend request to the viewed
 * profile, and sets at most one of the caller's Compose flags to show the result. An explicit
 * "cannot add" friendship status ends the check at once. Otherwise, if the profile has avatar or
 * photo restrictions and a user id is known, it fetches the requester's own profile and tests each
 * restriction in turn. A finish step then applies the member-only rule. Because check suspends on
 * the network call, it must be run from a coroutine.
 */
package ui.userprofile

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.data.model.Profile

import app.state.UserProfileUiState
import user.AppConstants
import app.core.ToastManager

class FriendRequestChecker(
    private val profile: Profile,
    private val context: Context,
    private val uiState: State<UserProfileUiState>,
    private val friendRequestState: MutableState<Boolean>,
    private val membershipState: State<MembershipStatusResponse?>,
    private val showPersonBlocked: MutableState<Boolean>,
    private val showSelfDeclaredBlocked: MutableState<Boolean>,
    private val showNoPhotosBlocked: MutableState<Boolean>,
    private val showMemberOnlyBlocked: MutableState<Boolean>,
    private val showRequestSent: MutableState<Boolean>,
) {
    // Checks the current user's own profile against the viewed profile's friend request restrictions.
    suspend fun check() {
        // Only an explicit false stops here; a null status or a null canAddFriend falls through to
        // the restriction checks.
        if (uiState.value.friendshipStatus?.canAddFriend == false) {
            friendRequestState.value = true
            return
        }
        // A membership response that has not loaded yet counts as non-member.
        val isMember = membershipState.value?.isActive ?: false
        val currentUserId = AppConstants.currentUserId
        val hasFriendCriteria = profile.allowOnlyAvatarContainsPersonFriendRequest ||
            profile.allowOnlyAvatarSelfDeclaredFriendRequest ||
            profile.allowOnlyHasPhotosFriendRequest
        if (!hasFriendCriteria) {
            finish(isMember)
            return
        }
        // Without a current user id the avatar and photo rules are not evaluated, and control goes
        // straight to the membership rule.
        if (currentUserId == null) {
            finish(isMember)
            return
        }
        try {
            // The restrictions concern the requester, so the check reads the current user's own
            // profile, not the viewed one.
            val response = RetrofitClient.apiService.getUserProfile(currentUserId)
            if (response.success && response.data != null) {
                val currentProfile = response.data as Profile
                // Either a face or a body in the avatar is enough to pass the person rule.
                if (profile.allowOnlyAvatarContainsPersonFriendRequest && !currentProfile.isAvatarContainsFace && !currentProfile.isAvatarContainsBody) {
                    showPersonBlocked.value = true
                    return
                }
                if (profile.allowOnlyAvatarSelfDeclaredFriendRequest && !currentProfile.isAvatarSelfDeclared) {
                    showSelfDeclaredBlocked.value = true
                    return
                }
                // A null photo list and an empty one both fail this rule.
                if (profile.allowOnlyHasPhotosFriendRequest && currentProfile.photos.isNullOrEmpty()) {
                    showNoPhotosBlocked.value = true
                    return
                }
            } else {
                // A failed response and a thrown exception both show the same error toast and set
                // no flag, so the membership rule is never reached.
                ToastManager.showError(context, "获取用户信息失败")
                return
            }
        } catch (e: Exception) {
            ToastManager.showError(context, "获取用户信息失败")
            return
        }
        finish(isMember)
    }

    /**
     * The membership rule runs last, so a non-member who also has no photos sees the photo message
     * rather than the member-only one; showRequestSent is set only when every rule passes.
     */
    private fun finish(isMember: Boolean) {
        if (profile.allowOnlyMemberFriendRequest && !isMember) {
            showMemberOnlyBlocked.value = true
            return
        }
        showRequestSent.value = true
    }
}
