/*
 * Renders the theme picker as a column of rows, one for every ThemeMode entry. A click launches
 * the save on viewModel and then clears selectionState right away, so the picker closes without
 * waiting for setTheme to finish. The checkmark moves only when selectedItem itself changes.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ads.ThemeMode
import ads.ThemeStore

/**
 * One row per ThemeMode entry. The checkmark follows selectedItem; a click saves that mode and
 * closes the picker through its flag, selectionState.
 */
@Composable
fun OptionListContent(viewModel: CoroutineScope, settingsStore: ThemeStore, selectionState: MutableState<Boolean>, selectedItem: State<ThemeMode>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ThemeMode.entries.forEach { mode ->
            val onClick = remember(viewModel, settingsStore, mode) { { viewModel.launch { settingsStore.setTheme(mode) }; selectionState.value = false } }
            // clickable comes after fillMaxWidth and before padding, so the whole full-width row,
            // including its vertical padding, responds to taps.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(mode.icon, Modifier.padding(end = 12.dp), fontSize = 20.sp)
                // weight(1f) gives the label all the leftover width, which pushes the optional
                // checkmark to the row's end.
                Text(mode.label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                // Marks the currently selected option
                if(selectedItem.value == mode) Text("✓", color = MaterialTheme.colorScheme.primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }       
        }
    }
}
