package app.state

import com.weather.react.viewmodel.MyReportsViewModel

// Fetches the next page for the current status filter and appends it; the page counter is rolled back on failure.
suspend fun MyReportsViewModel.loadMoreReports() {
    uiStateFlow.value = uiStateFlow.value.copy(isLoadingMore = true)
    // Pre-increment claims the page before the request; from page 1 this requests page 2.
    val page = ++currentPage
    val result = reportRepository.getMyReports(page, 20, uiStateFlow.value.selectedStatus)
    result.onSuccess { (list, pagination) ->
        uiStateFlow.value = uiStateFlow.value.copy(
            reports = uiStateFlow.value.reports + list,
            pagination = pagination,
            isLoadingMore = false,
        )
    }.onFailure { e ->
        uiStateFlow.value = uiStateFlow.value.copy(error = e.message, isLoadingMore = false)
        // Undo the increment so a retry asks for the same page rather than skipping one.
        currentPage--
    }
}

// Reloads the first page without a status filter, replacing the current list.
suspend fun MyReportsViewModel.loadReports() {
    // Clearing selectedStatus keeps later page loads unfiltered, like this first page.
    uiStateFlow.value = uiStateFlow.value.copy(isLoading = true, error = null, selectedStatus = null)
    currentPage = 1
    val result = reportRepository.getMyReports(1, 20, null)
    result.onSuccess { (list, pagination) ->
        uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, reports = list, pagination = pagination)
    }.onFailure { e ->
        uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, error = e.message)
    }
}
