/*
 * Lays out a full-width, wrapping FlowRow spaced 8dp horizontally and vertically. It fills the row
 * with what FilterLambda builds from two shared states and the argument 4, the only difference
 * from its two sibling classes.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.moments.ui.FilterLambda

/**
 * Stores references to the two caller-owned MutableState objects, not snapshots of them. Whatever
 * FilterLambda writes into them is seen by every other reader of the same holders.
 */
class MoreFiltersFlowRowSecond(
    private val firstState: MutableState<List<String>>,
    private val secondState: MutableState<Set<String>>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // FilterLambda is rebuilt whenever this content recomposes, and its result is invoked with
        // the FlowRow scope as this. Any flow-row item modifiers it uses therefore bind to this
        // row.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { FilterLambda(firstState, secondState, 4)(this) }
        )
    }
}
