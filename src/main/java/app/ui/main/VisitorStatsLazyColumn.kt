/*
 * Builds LazyColumn content from three states: an optional stats card, the visitor list, and a
 * trailing progress item while uiState is Loading. The states are read inside invoke, so the
 * list's structure follows their values.
 */
package app.ui.main

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.state.LoadingResult
import com.weather.react.data.model.VisitorItem
import com.weather.react.data.model.VisitorStats

class VisitorStatsLazyColumn(
    val statsState: State<VisitorStats?>,
    val visitorsState: State<*>,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val uiState: State<LoadingResult>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (statsState.value != null) {
            // The value is read again inside the item, so a null at that point renders nothing
            // instead of failing.
            scope.item { statsState.value?.let { VisitorStatsCard(it, Modifier) } }
        }
        @Suppress("UNCHECKED_CAST")
        scope.item { VisitorsListItemContent(visitorsState as State<List<VisitorItem>>, isEnabled, onClick, onItemClick)(this) }
        if (uiState.value is LoadingResult.Loading) {
            scope.item { with(NotificationsProgressItem) { Item() } }
        }
    }
}
