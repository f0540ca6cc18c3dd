/*
 * Emits one filter chip per item into an enclosing FlowRow, with the chosen items kept as a set in
 * state owned by the caller.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.region.ThemeColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.InterestChipsContent(
    items: List<String>,
    selectedTags: MutableState<Set<String>>
) {
    // Each click builds a new set instead of mutating the old one, which is what makes the state
    // change; from {A}, clicking B gives {A, B} and clicking A gives {B}. Repeated items share one
    // entry and toggle together.
    items.forEach { item ->
        FilterChip(
            selected = selectedTags.value.contains(item),
            onClick = { selectedTags.value = if (selectedTags.value.contains(item)) selectedTags.value - item else selectedTags.value + item },
            label = { Text(item) },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(containerColor = ThemeColors.inputBackground, selectedContainerColor = ThemeColors.accent, selectedLabelColor = Color.White),
            border = null
        )
    }
}
