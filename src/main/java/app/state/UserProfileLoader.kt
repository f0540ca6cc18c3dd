/*
 * Loads a user's profile, invisibility flag and friendship relation into the view model's uiState.
 * It first checks whether the viewed user is the current user. A failed profile result ends the
 * load with that error's message, and any other exception is formatted into errorMessage. For the
 * user's own profile no relation is fetched, so friendshipStatus stays null and isFriend stays
 * false.
 */
package app.state

import app.util.formatException
import com.weather.react.viewmodel.UserProfileViewModel

class UserProfileLoader constructor(private val viewModel: UserProfileViewModel) {



    /**
     * 加载用户资料和关系
     */
    suspend fun load() {
        // Shows loading and clears any earlier error before the requests start.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true, errorMessage = null)
        try {
            var isSelf = false
            // A failed current-user lookup is not fatal; the profile is then treated as another
            // user's.
            try {
                val meResponse = viewModel.apiService.getCurrentUser()
                isSelf = meResponse.success && meResponse.data?.id == viewModel.userId
            } catch (e: Exception) {
                isSelf = false
            }
            val profileResult = viewModel.loadUserProfile(viewModel.userId)
            if (profileResult.isFailure) {
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, errorMessage = profileResult.exceptionOrNull()?.message ?: "加载失败")
                return
            }
            val profile = profileResult.getOrNull()!!
            // 获取隐身状态
            val isInvisible = viewModel.checkInvisible(viewModel.userId).getOrNull() ?: false
            val relationResult = if (isSelf) null else viewModel.loadRelation(viewModel.userId)
            val friendshipStatus = if (isSelf) null else relationResult?.getOrNull()
            val isFriend = if (isSelf) false else friendshipStatus?.let { status -> status.isFriend } ?: false
            // The state is built anew instead of copied, so any field not set here goes back to
            // its constructor default.
            viewModel.uiState.value = UserProfileUiState(
                isLoading = false,
                profile = profile,
                isFavorited = profile.isFavorited,
                isBlocked = profile.isBlocked,
                isBlockedBy = profile.isBlockedBy,
                isInvisibleTo = isInvisible,
                friendshipStatus = friendshipStatus,
                isFriend = isFriend,
                isOwnProfile = isSelf,
                momentCount = profile.momentsCount,
                errorMessage = null
            )
        } catch (e: Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, errorMessage = formatException("加载失败", e))
        }
    }
}
