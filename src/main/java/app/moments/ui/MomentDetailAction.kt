/*
 * Handles a tap on the moment detail screen: type 0 reloads the moment, and any other type toggles
 * the like optimistically. The like path rewrites the moment in the view model's state at once,
 * then sends the like or unlike request in the view model's scope.
 */
package app.moments.ui

import androidx.lifecycle.viewModelScope
import user.AppConstants
import app.moment.SocialRequestRunner
import com.weather.react.data.model.MomentUser
import com.weather.react.ui.moments.MomentDetailViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 动态详情的点击回调。
 * action=0: viewModel.loadMoment()
 * 其他: 点赞切换逻辑
 */
class MomentDetailAction(
    private val viewModel: MomentDetailViewModel,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> viewModel.loadMoment()
            else -> { // 1 = LikeAction
                val currState: MutableStateFlow<MomentDetailUiState> = viewModel.mutableState
                // If no moment is loaded there is nothing to toggle, so the tap is ignored.
                val moment = currState.value.moment ?: return
                val currentUserId = AppConstants.currentUserId
                val wasLiked = moment.isLiked == true
                val currentLikes = (moment.likes ?: emptyList()).toMutableList()
                // Without a current user id the likes list stays as it was, yet isLiked and
                // likeCount still flip.
                if (!currentUserId.isNullOrEmpty()) {
                    if (wasLiked) {
                        currentLikes.removeAll { it.id == currentUserId }
                    } else if (currentLikes.none { it.id == currentUserId }) {
                        // A new like goes to the front of the list, and the none check above keeps
                        // the same user from appearing twice.
                        currentLikes.add(0, MomentUser(
                            id = currentUserId,
                            nickname = AppConstants.currentUserName ?: "我",
                            avatar = AppConstants.currentUserAvatar
                        ))
                    }
                }
                // The count never drops below zero: likeCount 0 with wasLiked true gives -1, which
                // is coerced to 0, while a null count with wasLiked false gives 1.
                currState.value = currState.value.copy(
                    moment = moment.copy(isLiked = !wasLiked, likes = currentLikes, likeCount = ((moment.likeCount ?: 0) + if (wasLiked) -1 else 1).coerceAtLeast(0))
                )
                viewModel.viewModelScope.launch {
                    try {
                        // A failed request puts the moment back as it was before the tap.
                        val result = if (wasLiked) SocialRequestRunner.getInstance().unlikeMoment(moment.id)
                        else SocialRequestRunner.getInstance().likeMoment(moment.id)
                        if (result.isFailure) currState.value = currState.value.copy(moment = moment)
                    } catch (e: Throwable) { currState.value = currState.value.copy(moment = moment) }
                }
            }
        }
    }
}
