/*
 * Lays out a titled multi-select chip group under the heading "偏好体型", with a hint that several may
 * be chosen and that matching users are recommended first. Each option string becomes a
 * FilterChip. A chip shows as selected when its string is in the caller-owned selection set, and
 * its click handler is a ToggleSelectionAction built from the option, the shared selection holder
 * and a constant. The selection set is the only state here, and it is read on every recomposition.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.moments.ui.ChipLabelContent
import app.region.ThemeColors
import ui.nearby.ToggleSelectionAction

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ColumnScope.BlockedUsersSource(
    options: List<String>,
    selection: MutableState<Set<String>>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("偏好体型", style = MaterialTheme.typography.titleSmall)
        Text(
            "可多选，系统会优先推荐符合偏好的用户",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            options.forEach { option ->
                val isSelected = selection.value.contains(option)
                // Keyed on the option alone, so each chip keeps one action instance across
                // recompositions even as the selection set changes.
                val onToggleAction = remember(option) { ToggleSelectionAction(option, selection, 9) }

                // With CircleShape and no border, the pill chips differ only by color: container()
                // when unselected, and primary with a white label when selected.
                FilterChip(
                    selected = isSelected,
                    onClick = onToggleAction,
                    label = { ChipLabelContent(option, 10) },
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
    }
}
