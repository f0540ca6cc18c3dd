/*
 * Screen state for a report list: loaded items, paging, loading flags, error and status filter.
 */
package app.state

import com.weather.react.data.model.Pagination

data class MyReportsUiState(
    val isLoading: Boolean,
    val reports: List<Any>,
    val pagination: Pagination?,
    val error: String?,
    val isLoadingMore: Boolean,
    val selectedStatus: String?,
)
