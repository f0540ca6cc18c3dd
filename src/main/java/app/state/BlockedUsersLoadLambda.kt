/*
 * Loads blocked users into the view model's state. Kind 0 resets to page 1 and replaces the list.
 * Any other kind fetches the next page and appends it. Both paths request 20 items per page. The
 * view model's page field holds the current page, and a failed next-page load rolls it back.
 */
package app.state

import com.weather.react.viewmodel.BlockedUsersViewModel

class BlockedUsersLoadLambda(
    private val kind: Int,
    private val viewModel: BlockedUsersViewModel,
) {
    suspend operator fun invoke() {
        if (kind == 0) {
            viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                isLoading = true,
                error = null,
            )
            // Page is reset before the fetch, so a later next-page load continues from page 2.
            viewModel.page = 1
            val result = viewModel.blockRepository.fetchMemberships(page = 1, pageSize = 20)
            if (result.isSuccess) {
                val response = result.getOrNull()!!
                viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                    isLoading = false,
                    blockedUsers = response.first.orEmpty(),
                    pagination = response.second,
                )
            }
            // On failure the current list is kept, and only the error and the loading flag change.
            result.exceptionOrNull()?.let { e ->
                viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                    isLoading = false,
                    error = e.message,
                )
            }
        } else {
            viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                isLoadingMore = true,
            )
            // Incremented before the fetch. For example, after page 2 this requests page 3. If
            // that load fails, the decrement below undoes it, so a retry asks for page 3 again.
            viewModel.page++
            val result = viewModel.blockRepository.fetchMemberships(
                page = viewModel.page,
                pageSize = 20,
            )
            if (result.isSuccess) {
                val response = result.getOrNull()!!
                // The new page is added after the items already shown.
                viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                    blockedUsers = viewModel.blockedUsersState.value.blockedUsers + response.first.orEmpty(),
                    pagination = response.second,
                    isLoadingMore = false,
                )
            }
            result.exceptionOrNull()?.let { e ->
                viewModel.blockedUsersState.value = viewModel.blockedUsersState.value.copy(
                    error = e.message,
                    isLoadingMore = false,
                )
                viewModel.page--
            }
        }
    }
}
