/*
 * Draws the entertainment options as toggleable chips inside a flow layout. The public entry takes
 * untyped states and passes a loading flag to ChipSheetBody, and inside its block it casts the
 * states to string list and string set to draw one chip per option. Each chip click writes a fresh
 * set back into the shared selected state.
 */
package ui.nearby

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.region.ThemeColors

/**
 * The FlowRowScope receiver limits callers to a flow-row content block, such as the one
 * ChipSheetBody receives.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.EntertainmentChips(
    options: MutableState<List<String>>,
    selectedItems: MutableState<Set<String>>
) {
    options.value.forEach { option ->
        FilterChip(
            selected = selectedItems.value.contains(option),
            onClick = {
                val current = selectedItems.value.toMutableSet()
                if (current.contains(option)) current.remove(option) else current.add(option)
                selectedItems.value = current
            },
            label = { Text(option) },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ThemeColors.containerColor(),
                selectedContainerColor = ThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
    }
}

/**
 * Body of the entertainment sheet: a spinner while [loading] holds true, else a chip per loaded
 * option (none when the load failed). The states are the sheet's own, filled by ClaimRewardAction
 * kind 1.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EntertainmentSheetContent(
    loading: MutableState<Any?>,
    options: MutableState<Any?>,
    selected: MutableState<Set<Any>>,
    paddingValues: PaddingValues
) {
    // Comparing with true treats null or any non-Boolean value as not loading.
    ChipSheetBody(loading.value == true, paddingValues) {
        // Both casts are unchecked, so options must really hold a List<String> and selected a
        // Set<String>.
        if (options.value != null) EntertainmentChips(options as MutableState<List<String>>, selected as MutableState<Set<String>>)
    }
}
