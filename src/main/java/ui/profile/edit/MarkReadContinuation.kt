/*
 * Emits one FilterChip per option directly into the caller's FlowRow. A chip is marked selected
 * when its string is in the shared selection set, and it toggles through a ToggleSelectionAction
 * remembered per option. The chip styling matches BlockedUsersSource, but there is no surrounding
 * column, heading or hint, and the action and label get different constant arguments.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.moments.ui.ChipLabelContent
import app.region.ThemeColors
import ui.nearby.ToggleSelectionAction

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.MarkReadContinuation(
    options: List<String>,
    selection: MutableState<Set<String>>
) {
    options.forEach { option ->
        val isSelected = selection.value.contains(option)
        // Remembered per option, so a chip's handler survives recompositions triggered by changes
        // to the selection set.
        val onToggleAction = remember(option) { ToggleSelectionAction(option, selection, 10) }

        FilterChip(
            selected = isSelected,
            onClick = onToggleAction,
            label = { ChipLabelContent(option, 11) },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ThemeColors.container(),
                selectedContainerColor = ThemeColors.primary,
                selectedLabelColor = Color.White
            ),
            border = null
        )
    }
}
