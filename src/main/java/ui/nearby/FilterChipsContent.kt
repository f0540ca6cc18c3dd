/*
 * Shows every option as a multi-select chip in a wrapping row. It reads the options and the
 * current selection from states the caller owns, and writes each toggle back as a new set.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FilterChipsContent(
    optionValues: MutableState<List<String>>,
    selectedValues: MutableState<Set<String>>
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        optionValues.value.forEach { value ->
            val isSelected = selectedValues.value.contains(value)
            // The click copies the set and assigns the copy instead of changing it in place, so
            // the state sees a new value and recomposes; with selection {a}, tapping b gives {a,
            // b}, and tapping a then gives {b}.
            FilterChip(
                onClick = {
                    val newSelection = selectedValues.value.toMutableSet()
                    if (newSelection.contains(value)) {
                        newSelection.remove(value)
                    } else {
                        newSelection.add(value)
                    }
                    selectedValues.value = newSelection
                },
                selected = isSelected,
                label = { Text(value) }
            )
        }
    }
}
