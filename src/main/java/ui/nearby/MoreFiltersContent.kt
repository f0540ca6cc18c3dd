/*
 * Lays out the extra-filter row as a full-width flow that wraps its items with 8dp gaps both ways.
 * MoreFiltersRow hands its two nullable string states, the summary and the reset callback
 * unchanged to FilterRowContent, which draws them.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MoreFiltersRow(
    primaryState: MutableState<String?>,
    summaryState: State<String>,
    onReset: () -> Unit,
    secondaryState: MutableState<String?>,
) {
    // Equal horizontal and vertical spacing keeps wrapped rows as evenly spaced as the items
    // within a row.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FilterRowContent(
            primaryState = primaryState,
            summaryState = summaryState,
            onReset = onReset,
            secondaryState = secondaryState
        )
    }
}
