/*
 * Wraps a full-width FlowRow with 8dp gaps both between items and between wrapped lines. Its
 * content comes from FilterLambda, which gets the two caller-held states and the fixed argument 3.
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
 * Keeps the MutableState holders themselves rather than their current values. FilterLambda
 * therefore works on the caller's own state objects, and any write through them reaches the
 * caller.
 */
class MoreFiltersFlowRowFirst(
    private val firstState: MutableState<List<String>>,
    private val secondState: MutableState<Set<String>>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The content lambda runs on every recomposition of the FlowRow, building a fresh
        // FilterLambda each time. It then applies that result to the FlowRow scope through this.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = { FilterLambda(firstState, secondState, 3)(this) }
        )
    }
}
