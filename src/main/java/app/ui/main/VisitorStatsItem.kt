/*
 * Wraps a state of nullable visitor stats as one lazy-list item that draws VisitorStatsCard with
 * 16dp top padding.
 */
package app.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.VisitorStats

internal class VisitorStatsItem(
    val stats: State<VisitorStats?>
) {

    @Composable
    fun LazyItemScope.Content() {
        // The !! throws on null, so emit this item only while stats holds a value.
        VisitorStatsCard(
            stats = stats.value!!,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}
