package app.moments.ui

import app.state.ProfileUiState
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.viewmodel.ProfileViewModel
import user.AppConstants

/**
 * Loads the signed-in user's profile into [viewModel]'s state (a refresh keeps the shown profile while
 * it loads) and records the user's id, nickname and avatar. screens.ScreenLambdaC kind 3 does the same
 * inside a class that can't be built yet; point ProfileViewModel at it once it can.
 */
class ViewModelLoadTask(private val forceRefresh: Boolean, private val viewModel: ProfileViewModel) {
    suspend fun execute() {
        val state = viewModel.mutableState
        state.value = ProfileUiState(isLoading = !forceRefresh, profile = state.value.profile, error = null, isRefreshing = forceRefresh)
        val result = viewModel.profileApi.fetchCurrentProfile()
        val profile = result.getOrNull() as CurrentProfileResponse?
        profile?.let {
            AppConstants.userId = it.userId
            AppConstants.avatar = it.avatar
            AppConstants.nickname = it.nickname
        }
        state.value = ProfileUiState(isLoading = false, profile = profile, error = result.exceptionOrNull()?.message, isRefreshing = false)
    }
}
