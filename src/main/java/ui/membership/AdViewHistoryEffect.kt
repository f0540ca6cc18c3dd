/*
 * Routes a mode flag to the view model: 0 reloads the history, and any other value asks for the
 * next page.
 */
package ui.membership

import androidx.lifecycle.viewModelScope
import com.weather.react.ui.membership.AdViewHistoryViewModel
import kotlinx.coroutines.launch

internal fun AdViewHistoryEffect(
    mode: Int,
    viewModel: AdViewHistoryViewModel
) {
    when (mode) {
        0 -> viewModel.loadHistory()
        else -> {
            val currentState = viewModel._state.value
            // Skips paging while a load is running or when no further pages remain.
            if (!currentState.isLoading && currentState.hasMore) {
                viewModel.loadMore()
            }
        }
    }
}
