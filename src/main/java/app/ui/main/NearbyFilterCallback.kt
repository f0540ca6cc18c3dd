/*
 * Applies a filter-sheet selection by replacing one set field of the current NearbyFilters, chosen
 * by kind: 0 sets roles, 1 sets sports, and any other value sets entertainment. The copy is passed
 * to applyFilters, and then the sheet flag is cleared. uiState is read when the callback fires, so
 * the other fields keep their latest values.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.NearbyFilters
import com.weather.react.viewmodel.NearbyViewModel

/**
 * 附近筛选回调：按 kind 应用所选的筛选项，然后关闭弹窗
 */
internal class NearbyFilterCallback(
    private val viewModel: NearbyViewModel,
    private val uiState: State<NearbyFilters>,
    private val showSheet: MutableState<Boolean>,
    private val kind: Int,
) : (Set<String>) -> Unit {
    override fun invoke(selected: Set<String>) {
        when (kind) {
            0 -> {
                viewModel.applyFilters(uiState.value.copy(selectedRoles = selected))
                // The sheet closes only after applyFilters returns, so an exception there leaves
                // it open.
                showSheet.value = false
            }

            1 -> {
                viewModel.applyFilters(uiState.value.copy(selectedSports = selected))
                showSheet.value = false
            }

            else -> {
                viewModel.applyFilters(uiState.value.copy(selectedEntertainment = selected))
                showSheet.value = false
            }
        }
    }
}
