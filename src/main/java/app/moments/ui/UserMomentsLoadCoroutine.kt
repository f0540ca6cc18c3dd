package app.moments.ui

import com.weather.react.data.api.RetrofitClient
import com.weather.react.ui.moments.UserMomentsViewModel

/**
 * Coroutine body for UserMomentsViewModel: loads the first page, the next page,
 * or the user's nickname, depending on [mode].
 */
class UserMomentsLoadCoroutine(
    private val mode: Int,
    private val viewModel: UserMomentsViewModel
) {
    /**
     * Each branch writes a copy of viewModel.mutableState.value, so fields that a branch does not
     * name keep their earlier values.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> { // first page
                // The old error is cleared when the load starts, so a failure message from an
                // earlier try is not shown during the reload.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = true, errorMessage = null)
                // Setting page back to 1 means later next-page loads count on from the fresh first
                // page.
                viewModel.page = 1
                viewModel.repository.loadUserMoments(viewModel.userId, 1)
                    .onSuccess { (items, pagination) ->
                        viewModel.mutableState.value =
                            viewModel.mutableState.value.copy(
                                moments = items,
                                isLoading = false,
                                hasMore = pagination.hasMore
                            )
                    }
                    .onFailure { error ->
                        viewModel.mutableState.value =
                            viewModel.mutableState.value.copy(
                                isLoading = false,
                                errorMessage = error.message ?: "加载失败"
                            )
                    }
            }
            1 -> { // next page
                // Merged items are de-duplicated by id, so a moment that shifted across a page
                // boundary appears only once.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoadingMore = true)
                // The page number goes up before the request. For example, page 2 becomes 3, and
                // page 3 is the one loaded.
                viewModel.page++
                viewModel.repository.loadUserMoments(viewModel.userId, viewModel.page)
                    .onSuccess { (items, pagination) ->
                        viewModel.mutableState.value =
                            viewModel.mutableState.value.copy(
                                moments = (viewModel.mutableState.value.moments + items).distinctBy { it.id },
                                isLoadingMore = false,
                                hasMore = pagination.hasMore
                            )
                    }
                    .onFailure {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoadingMore = false)
                        // Undoing the increment lets a retry ask for the same page again. Page 3
                        // goes back to 2, and the next call requests 3 once more.
                        viewModel.page--
                    }
            }
            else -> { // user profile
                try {
                    // Any exception thrown by this call is caught below and leaves the state
                    // unchanged.
                    val response = RetrofitClient.apiService.getUserProfile(viewModel.userId)
                    // The nickname is set only when the response reports success and carries data.
                    // Otherwise it stays as it was.
                    if (response.success && response.data != null) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(userNickname = response.data.nickname)
                    }
                } catch (e: Exception) {
                    // profile failures are ignored
                }
            }
        }
    }
}
