/*
 * Renders the ad-view statistics card as one lazy-list item: it reads the current stats and
 * visibility from the given states, builds a MultiActionLauncher as the watch handler, and passes
 * all three to StatsCard inside a column with 20dp horizontal padding.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.RewardAdManager
import app.auth.MultiActionLauncher
import com.weather.react.ui.membership.AdViewHistoryViewModel
import kotlinx.coroutines.CoroutineScope

class AdViewStatsItem(
    val context: Context,
    val visibleState: MutableState<Boolean>,
    val statsState: State<AdViewHistoryUiState>,
    val viewModel: AdViewHistoryViewModel,
    val repository: CoroutineScope,
    val adManager: RewardAdManager
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Throws if the UI state has no stats yet, so this item must only be emitted once stats
        // are present.
        val stats = statsState.value.stats!!
        val isVisible = visibleState.value
        // The launcher is recreated only when one of these four keys changes; visibleState is
        // passed in but is not a key.
        val onWatch = remember(context, repository, adManager, viewModel) {
            MultiActionLauncher(context, repository, visibleState, adManager, viewModel)
        }
        Column(Modifier.padding(horizontal = 20.dp)) { StatsCard(stats, isVisible, onWatch) }
    }
}
