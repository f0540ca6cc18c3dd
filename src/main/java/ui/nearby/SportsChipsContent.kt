package ui.nearby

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

class SportsChipsContent(
    private val sports: MutableState<List<String>>,
    private val selectedSports: MutableState<Set<String>>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Chips follow list order. An empty list shows none, and duplicate names give chips that
        // toggle the same entry.
        val items = sports.value

        var index = 0
        while (index < items.size) {
            val item = items[index]
            val checked = selectedSports.value.contains(item)

            FilterChip(
                selected = checked,
                onClick = remember(item) { ToggleSelectionAction(item, selectedSports, 8) },
                label = {
                    ChipLabelContent(item, 5)
                },
                shape = CircleShape,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = ThemeColors.chipBackground(),
                    selectedContainerColor = ThemeColors.accent,
                    selectedLabelColor = Color.White
                ),
                border = null
            )

            index++
        }
    }
}
