package ui.membership

import com.weather.react.data.model.AdViewHistoryItem
import com.weather.react.data.model.AdViewStats

/** The ad-view history screen: today's stats, the paged records, and whether watching is paused. */
data class AdViewHistoryUiState(
    val stats: AdViewStats?,
    val records: List<AdViewHistoryItem>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val errorMessage: String?,
    val watchDisabled: Boolean = false
)

sealed class AdViewHistoryEvent {
    object LoadData : AdViewHistoryEvent()
    object WatchAd : AdViewHistoryEvent()
    object MarkRewardGranted : AdViewHistoryEvent()
    object CheckWatchDisabled : AdViewHistoryEvent()
}
