/*
 * Toggles the current user's like on one moment optimistically. It finds the moment by id in a
 * view model's state, flips isLiked, adjusts the likes list and count, and publishes the new list.
 * Only then does it call the repository, restoring the original moment if the call fails. invoke
 * picks a branch by view model type, both branches share these steps and the updateLikes helper,
 * and any other ViewModel type is ignored.
 */
package app.moments.ui

import androidx.lifecycle.ViewModel
import user.AppConstants
import com.weather.react.data.model.MomentUser
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel

class LikeMomentAction(
    private val viewModel: ViewModel,
    private val momentId: String
) {
    suspend fun invoke() {
        val vm = viewModel
        when (vm) {
            is MomentsViewModel -> likeMoment(vm)
            is UserMomentsViewModel -> likeUserMoment(vm)
        }
    }

    private suspend fun likeMoment(vm: MomentsViewModel) {
        val repo = vm.repository
        val mutableState = vm.mutableState
        val currentMoments = mutableState.value.moments.toMutableList()
        val index = currentMoments.indexOfFirst { it.id == momentId }
        // A moment missing from the list causes no state change and no request.
        if (index == -1) return
        val moment = currentMoments[index]
        // A null isLiked counts as not liked.
        val wasLiked = moment.isLiked == true
        val newLikes = (moment.likes ?: emptyList()).toMutableList()
        updateLikes(newLikes, wasLiked)
        // Example: likeCount null and not liked gives 1; liked with likeCount 0 gives -1, clamped
        // to 0.
        currentMoments[index] = moment.copy(isLiked = !wasLiked, likes = newLikes, likeCount = ((moment.likeCount ?: 0) + if (wasLiked) -1 else 1).coerceAtLeast(0))
        mutableState.value = mutableState.value.copy(moments = currentMoments)
        // The request direction comes from the state before the toggle, so it matches what the UI
        // just flipped.
        val result = if (wasLiked) repo.unlikeMoment(momentId) else repo.likeMoment(momentId)
        // Roll back the optimistic update when the request fails
        if (result.isFailure) {
            // Restores only this moment in the current list, so other moment changes made
            // during the request are kept.
            mutableState.value = mutableState.value.copy(moments = mutableState.value.moments.map { if (it.id == momentId) moment else it })
        }
    }

    private suspend fun likeUserMoment(vm: UserMomentsViewModel) {
        val repo = vm.repository
        val mutableState = vm.mutableState
        val currentMoments = mutableState.value.moments.toMutableList()
        val index = currentMoments.indexOfFirst { it.id == momentId }
        if (index == -1) return
        val moment = currentMoments[index]
        val wasLiked = moment.isLiked == true
        val newLikes = (moment.likes ?: emptyList()).toMutableList()
        updateLikes(newLikes, wasLiked)
        currentMoments[index] = moment.copy(isLiked = !wasLiked, likes = newLikes, likeCount = ((moment.likeCount ?: 0) + if (wasLiked) -1 else 1).coerceAtLeast(0))
        mutableState.value = mutableState.value.copy(moments = currentMoments)
        val result = if (wasLiked) repo.unlikeMoment(momentId) else repo.likeMoment(momentId)
        // Roll back the optimistic update when the request fails
        if (result.isFailure) {
            mutableState.value = mutableState.value.copy(moments = mutableState.value.moments.map { if (it.id == momentId) moment else it })
        }
    }

    /**
     * Edits the copied list in place; with no or empty current user id the list stays unchanged,
     * while isLiked and the count still flip. A like inserts the user at the front only if absent,
     * so no duplicates; a null nickname falls back to a fixed label.
     */
    private fun updateLikes(newLikes: MutableList<MomentUser>, wasLiked: Boolean) {
        val uid = AppConstants.currentUserId?.takeIf { it.isNotEmpty() } ?: return
        if (wasLiked) {
            newLikes.removeAll { it.id == uid }
        } else if (newLikes.none { it.id == uid }) {
            newLikes.add(0, MomentUser(
                id = uid,
                nickname = AppConstants.currentUserNickname ?: "我",
                avatar = AppConstants.currentUserAvatar
            ))
        }
    }
}
