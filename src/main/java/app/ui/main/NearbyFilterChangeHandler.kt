/*
 * Turns an age-slider result into a new filter set. It clears the role, new-face, online and
 * avatar filters, sets the age bounds, applies the set through the view model and then closes the
 * slider.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.viewmodel.NearbyViewModel
import app.state.NearbyFilters

class NearbyFilterChangeHandler(
    private val viewModel: NearbyViewModel,
    private val filterState: State<NearbyFilters>,
    private val sliderVisible: MutableState<Boolean>
): (Double, Double, String) -> Unit {
    /**
     * Bounds are truncated: 25.7 to 40.0 gives minAge 25 and maxAge 40, while 18.0 to 60.0 keeps
     * minAge 18.
     */
    override fun invoke(p1: Double, p2: Double, p3: String) {
        // The full 18..80 range means no age limit
        val newFilters = filterState.value.copy(
            selectedRoles = emptySet(),
            showNewFaces = false,
            isOnlineOnly = false,
            avatarContainsFaceOnly = false,
            avatarContainsBodyOnly = false,
            minAge = if (p1 == 18.0 && p2 == 80.0) null else p1.toInt(),
            maxAge = if (p1 == 18.0 && p2 == 80.0) null else p2.toInt()
        )
        viewModel.applyFilters(newFilters)
        sliderVisible.value = false
    }

}
