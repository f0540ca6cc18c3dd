/*
 * Renders the body of a bottom sheet in which the user picks entertainment options and sends the
 * choice to the view model. The invoke extension places SocketUtils.EntertainmentSelectionSheet in
 * a full-width Box whose height is capped by the screen height. The sheet starts from the
 * entertainment already selected in uiState. Dismissing it writes false into the shared
 * sheetVisibility, and confirming goes through a remembered NearbyFilterCallback.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import androidx.compose.runtime.remember
import app.socket.SocketUtils
import com.weather.react.viewmodel.NearbyViewModel

internal class NearbyBottomSheetContent3(
    private val viewModel: NearbyViewModel,
    private val uiState: State<NearbyFilters>,
    private val sheetVisibility: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The sheet content takes at most 83% of the screen height
        val sheetMaxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.83f
        // On an 800 dp tall screen the cap works out to 664 dp; heightIn only sets a maximum, so
        // shorter content keeps its own height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = sheetMaxHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The chosen set replaces the entertainment filter and closes the sheet
            // (NearbyFilterCallback, any kind past 1).
            val onConfirm = remember(viewModel, uiState) { NearbyFilterCallback(viewModel, uiState, sheetVisibility, 2) }
            // Before the callback sees the picked list, it is narrowed to its String elements and
            // made into a set, so non-string entries drop out and duplicates collapse; dismissing
            // only hides the sheet and leaves the filters untouched.
            SocketUtils.EntertainmentSelectionSheet(
                initialSelectedEntertainment = uiState.value.selectedEntertainment,
                onDismiss = { sheetVisibility.value = false },
                onConfirm = { picked -> onConfirm(picked.filterIsInstance<String>().toSet()) }
            )
        }
    }
}
