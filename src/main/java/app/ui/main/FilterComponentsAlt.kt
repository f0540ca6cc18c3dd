/*
 * Shows the role-selection sheet for the nearby filters inside a box whose height is capped
 * relative to the screen. It reads the selected roles from the shared filter state. It builds a
 * reset action and a role callback and passes both to the sheet. Both objects receive the same
 * expanded flag.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import ui.nearby.RoleSelectionSheet
import ui.friends.StateResetAction
import com.weather.react.viewmodel.NearbyViewModel

internal class FilterComponentsAlt(
    private val viewModel: NearbyViewModel,
    private val state: State<NearbyFilters>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val configuration = LocalConfiguration.current
        // screenHeightDp is already in dp, so on an 800 dp screen the cap below is 664 dp.
        val screenHeight = configuration.screenHeightDp.dp
        // The sheet content takes at most 83% of the screen height.
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(max = (screenHeight.value * 0.83f).dp),
        ) {
            // Reading state.value here makes the box content recompose whenever the filters
            // change.
            val list = state.value.selectedRoles
            // With no keys, the reset action is created once and kept for as long as this content
            // stays in composition.
            val clear = remember { StateResetAction(22, expanded) }
            // The callback is rebuilt only when the viewModel or state instance changes.
            val roleCallback = remember(viewModel, state) { NearbyFilterCallback(viewModel, state, expanded, 0) }
            RoleSelectionSheet(list, { clear() }, roleCallback)
        }
    }
}
