/*
 * Lays out one full-width wrapping row of filter content, spaced 8 dp both ways, by passing the
 * shared tag, count and selection states and the clear callback to FilterRowContent with the index
 * 0.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MoreFiltersFirstRow(
    private val tagState: MutableState<Set<String>>,
    private val selectionState: MutableState<Set<String>>,
    private val countState: State<Int>,
    private val onClear: () -> Unit
) {

    @Composable
    operator fun invoke() {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // MoreFiltersSecondRow makes the same call with 1 here, and everything else matches.
            FilterRowContent(tagState, countState, onClear, selectionState, 0)
        }
    }
}
