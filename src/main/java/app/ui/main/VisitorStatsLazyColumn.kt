package app.ui.main

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.state.VisitorsLoading
import app.state.VisitorsUiState
import com.weather.react.data.model.VisitorStats

class VisitorStatsLazyColumn(
    val statsState: State<VisitorStats?>,
    val visitorsState: State<*>,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val uiState: State<VisitorsUiState>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header appears only once stats exist. The visitors section is always added, and the
        // spinner row is added only while loading.
        if (statsState.value != null) {
            scope.item { VisitorStatsHeader(statsState) }
        }
        scope.item { VisitorsListSection(visitorsState, isEnabled, onClick, onItemClick) }
        if (uiState.value is VisitorsLoading) {
            scope.item { with(NotificationsProgressItem) { Item() } }
        }
    }
}
