/*
 * Fills a bottom sheet with a sports picker for the nearby filters. It reads the currently
 * selected sports from uiState and passes them to SportsSelectionSheet inside a full-width Box
 * whose height is capped. It also passes a dismiss callback built over sheetOpen and a toggle
 * callback built over the view model, uiState and sheetOpen. The ColumnScope parameter is not used
 * in the body.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import app.util.AppUtils.SportsSelectionSheet
import com.weather.react.viewmodel.NearbyViewModel
import ui.friends.StateResetAction

internal class NearbyBottomSheetContent2(
	private val viewModel: NearbyViewModel,
	private val uiState: State<NearbyFilters>,
	private val sheetOpen: MutableState<Boolean>,
) {

	// Called inside the sheet's content lambda: `{ NearbyBottomSheetContent2(...)(this) }`.
	@Composable
	operator fun invoke(p1: ColumnScope) {
		// Example: on an 800dp-tall screen the cap below works out to 664dp.
		val screenHeight = LocalConfiguration.current.screenHeightDp.dp
		// The sheet may take at most 83% of the screen height
		val maxHeight = screenHeight * 0.83f
		// Reading uiState.value here subscribes this composable, so the picker recomposes whenever
		// the filters change.
		val selected = uiState.value.selectedSports
		// No key is given, so the sheetOpen captured on first composition is kept for the life of
		// this call site.
		val onDone = remember {
			StateResetAction(23, sheetOpen)
		}
		val onToggle = remember(viewModel, uiState) {
			NearbyFilterCallback(viewModel, uiState, sheetOpen, 1)
		}
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(max = maxHeight),
			contentAlignment = Alignment.TopStart
		) {
			SportsSelectionSheet(selected, { onDone.invoke() }, onToggle)
		}
	}
}
