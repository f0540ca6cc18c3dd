/*
 * Renders the sports selection sheet. ChipSheetBody supplies the spinner or the scrolling wrapping
 * layout, and SportsChipsContent fills it with one filter chip per sport. sportsSheetContent
 * copies the caller's list and selection into local states, and the chips toggle the local
 * selection through ToggleSelectionAction. A LaunchedEffect then reports any difference back, so
 * the caller stays the owner of the selection.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.moments.ui.ChipLabelContent
import app.region.ThemeColors

class SportsChipsContent(
    private val sports: MutableState<List<String>>,
    private val selectedSports: MutableState<Set<String>>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Chips follow list order. A sport listed twice yields two chips that show the same
        // checked state and toggle the same entry.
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

/**
 * Body of the sports sheet: a spinner while loading, else one chip per sport. A tap hands the new
 * selection to onSelectedChange.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun sportsSheetContent(
    isLoading: Boolean,
    sports: List<String>?,
    paddingValues: PaddingValues,
    selected: Set<String>,
    onSelectedChange: (Set<String>) -> Unit
) {
    ChipSheetBody(isLoading, paddingValues) {
        // A null list gives no chips, and a new list instance resets the options.
        val options = remember(sports) { mutableStateOf(sports.orEmpty()) }
        // This state is rebuilt whenever the caller passes a different set, so the local picks
        // start from the caller's selection.
        val picked = remember(selected) { mutableStateOf(selected) }
        // The chips write into picked; a change goes back to the sheet.
        LaunchedEffect(picked.value) { if (picked.value != selected) onSelectedChange(picked.value) }
        // with puts the instance in scope, so its FlowRowScope extension invoke runs on the scope
        // this lambda receives.
        with(SportsChipsContent(options, picked)) { invoke() }
    }
}

/** A selection sheet's body: a spinner while [loading], else [chips] wrapping in a scrolling column. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipSheetBody(loading: Boolean, paddingValues: PaddingValues, chips: @Composable FlowRowScope.() -> Unit) {
    if (loading) {
        Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ThemeColors.accent)
        }
        // Returning here keeps the chips from composing while loading.
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            chips()
        }
    }
}
