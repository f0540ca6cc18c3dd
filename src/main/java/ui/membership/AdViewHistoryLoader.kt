/*
 * Loads the ad-view history into the view model's state in pages of 20, sharing the page counter
 * `vm.page` and the `_state` flow between its two functions. `loadFirstPage` resets to page 1,
 * refreshes stats and replaces the records, while `loadNextPage` appends. Both set `isLoading`
 * before the request, clear it on either outcome, and put a failure's message into `errorMessage`.
 */
package ui.membership

import com.weather.react.ui.membership.AdViewHistoryViewModel
import kotlinx.coroutines.flow.update

internal suspend fun AdViewHistoryViewModel.loadFirstPage() {
    val vm = this
    vm._state.update { it.copy(isLoading = true) }
    // The stats stored on success are read from `statsFlow.value` at that moment, not from this
    // call's return value.
    vm.store.getAdViewStats()
    vm.page = 1

    vm.store.getAdViewHistory(page = 1, pageSize = 20)
        .fold(
            onSuccess = { response ->
                vm._state.update {
                    it.copy(
                        stats = vm.store.statsFlow.value,
                        records = response.items,
                        hasMore = response.pagination.hasMore,
                        isLoading = false
                    )
                }
            },
            onFailure = { error ->
                vm._state.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
        )
}

internal suspend fun AdViewHistoryViewModel.loadNextPage() {
    val vm = this
    vm._state.update { it.copy(isLoading = true) }

    // The page is advanced before the request and rolled back if it fails
    val nextPage = ++vm.page
    vm.store.getAdViewHistory(page = nextPage, pageSize = 20)
        .fold(
            onSuccess = { response ->
                vm._state.update {
                    // The new items are appended to the ones already held, so a second page of 20
                    // after a first page of 20 leaves 40 records.
                    it.copy(
                        records = it.records + response.items,
                        hasMore = response.pagination.hasMore,
                        isLoading = false
                    )
                }
            },
            onFailure = { error ->
                vm.page--
                vm._state.update { it.copy(isLoading = false, errorMessage = error.message) }
            }
        )
}
