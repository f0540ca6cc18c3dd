/*
 * Immutable snapshot of a moment list: its items, loading and paging flags, and an optional error.
 */
package app.moments.ui

import com.weather.react.data.model.Moment

data class MomentsUiState(
    val moments: List<Moment>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val errorMessage: String?
)
