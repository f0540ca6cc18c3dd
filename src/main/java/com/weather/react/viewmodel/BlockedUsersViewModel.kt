/*
 * Keeps the blocked-users list state and starts page loads through BlockedUsersLoadLambda. That
 * lambda receives this view model, so it can read and write the state and the page counter.
 * loadMore starts a fetch only when the pagination says more pages exist and no page is already
 * loading.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.BlockedUsersLoadLambda
import app.repository.ProfileRepository
import app.state.BlockedUsersUiState

@StabilityInferred(parameters = 0)
class BlockedUsersViewModel : ViewModel() {
    // Shared instance, created lazily under the repository's lock
    val blockRepository: ProfileRepository =
        ProfileRepository.blockInstance ?: synchronized(ProfileRepository.blockLock) {
            // Read again inside the lock, so two view models that both pass the first check still
            // create and store only one repository.
            ProfileRepository.blockInstance
                ?: ProfileRepository(0).also { ProfileRepository.blockInstance = it }
        }
    val blockedUsersState = MutableStateFlow(
        BlockedUsersUiState(false, emptyList(), null, null, false),
    )
    val blockedUsers: StateFlow<BlockedUsersUiState> = blockedUsersState.asStateFlow()

    var page = 1

    suspend fun fetchNextPage() = BlockedUsersLoadLambda(1, this)()

    fun loadMore() {
        val pagination = blockedUsersState.value.pagination
        // A null pagination, before any page has loaded, also blocks the call.
        if (pagination != null && pagination.hasMore && !blockedUsersState.value.isLoadingMore) {
            viewModelScope.launch { fetchNextPage() }
        }
    }
}
