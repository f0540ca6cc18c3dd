/*
 * Holds the user's reports list state and a page counter. The repository is created once per
 * process under a lock and shared by every instance. loadMore checks the pagination and the
 * loading-more flag before it launches fetchNextPage, which calls the imported loadMoreReports.
 */
package com.weather.react.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.state.loadMoreReports
import app.repository.ProfileRepository
import app.state.MyReportsUiState

@StabilityInferred(parameters = 0)
class MyReportsViewModel : ViewModel() {
    // Shared instance, created lazily under the repository's lock
    val reportRepository: ProfileRepository =
        ProfileRepository.reportInstance ?: synchronized(ProfileRepository.reportLock) {
            // Read again under the lock, so only one ProfileRepository(2) is ever stored, even
            // when two instances start together.
            ProfileRepository.reportInstance
                ?: ProfileRepository(2).also { ProfileRepository.reportInstance = it }
        }
    val uiStateFlow = MutableStateFlow(
        MyReportsUiState(false, emptyList(), null, null, false, null),
    )
    val reports: StateFlow<MyReportsUiState> = uiStateFlow.asStateFlow()

    var currentPage = 1

    suspend fun fetchNextPage() = loadMoreReports()

    fun loadMore() {
        val state = uiStateFlow.value
        // Comparing hasMore with true turns a null pagination into false, so nothing loads before
        // the first page has arrived.
        if (state.pagination?.hasMore == true && !state.isLoadingMore) viewModelScope.launch { fetchNextPage() }
    }
}
