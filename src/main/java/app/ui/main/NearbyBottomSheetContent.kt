/*
 * Provides the bottom-sheet body, capped at 83% of the screen height. For example, an 800dp-tall
 * screen gives a cap of 664dp. On each composition it reads the current filters and passes the age
 * bounds to the range slider sheet as doubles, along with a reset handler and an apply handler
 * that both hold showFilters.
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
import ui.friends.StateResetAction
import com.weather.react.viewmodel.NearbyViewModel
import app.ui.slider.SliderSection

/**
 * Bottom sheet content with a range slider for the nearby filters.
 * The range falls back to 18-80 when the filters leave it unset.
 */
internal fun NearbyBottomSheetContent(
    viewModel: NearbyViewModel,
    filters: State<NearbyFilters>,
    showFilters: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val configuration = LocalConfiguration.current
    val maxHeight = configuration.screenHeightDp.dp * 0.83f
    Box(
        modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // Reading filters.value here makes the sheet recompose whenever the filter state changes.
        val currentFilters = filters.value
        val minAge = currentFilters.minAge ?: 18
        val maxAge = currentFilters.maxAge ?: 80
        // This remember has no keys, so the reset action keeps the showFilters it was created with
        // for as long as the content stays in composition.
        val onReset = remember { StateResetAction(21, showFilters) }
        // The apply handler is rebuilt only when the view model or the filters state instance
        // changes.
        val onApply = remember(viewModel, filters) {
            NearbyFilterChangeHandler(viewModel, filters, showFilters)
        }
        // For example, minAge null and maxAge 60 reach the slider as 18.0 and 60.0. Reset is
        // wrapped in a lambda, while onApply is passed as it is.
        SliderSection.RangeSliderSheet(minAge.toDouble(), maxAge.toDouble(), { onReset.invoke() }, onApply)
    }
}
