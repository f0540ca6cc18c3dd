/*
 * Builds lazy-list items for nearby users: an optional visitor-stats card, then one item holding
 * the whole visitors list, then a loading row while loadState is Loading.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.state.ListState
import com.weather.react.data.model.VisitorStats

class NearbyListContent(
    private val visitorStats: State<VisitorStats?>,
    private val distanceState: State<Any?>,
    private val compact: Boolean,
    private val context: Context,
    private val onClick: () -> Unit,
    private val onItemClick: (NearbyUser) -> Unit,
    private val loadState: State<ListState>,
) {
    fun LazyListScope.content() {
        if (visitorStats.value != null) {
            item {
                // The state is read again inside the item, so let guards against the value having
                // become null by the time the item composes.
                visitorStats.value?.let { VisitorStatsCard(it) }
            }
        }
        item {
            VisitorsListItems(distanceState, compact, context, onClick, onItemClick)
        }
        if (loadState.value is ListState.Loading) {
            item {
                LoadingItemContent2()
            }
        }
    }
}
