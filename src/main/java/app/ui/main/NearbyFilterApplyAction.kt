/*
 * Turns the values chosen in the nearby filter dialog into a NearbyFilters object, hands it to the
 * view model and closes the dialog. The new object is built by copying the current filtersState
 * value, so any field not named in copy keeps its present value. A default age range or radius is
 * stored as null, not as a number.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.NearbyFilters
import com.weather.react.viewmodel.NearbyViewModel

class NearbyFilterApplyAction(
    private val viewModel: NearbyViewModel,
    private val filtersState: State<NearbyFilters>,
    private val showFilterDialog: MutableState<Boolean>,
) {
    operator fun invoke(
        onlineOnly: Boolean,
        favoriteOnly: Boolean,
        newbieOnly: Boolean,
        activeOnly: Boolean,
        vipOnly: Boolean,
        minAge: Double,
        maxAge: Double,
        roles: Set<String>,
        photoOnly: Boolean,
        occupation: String?,
        educations: Set<String>,
        minHeight: Int?,
        maxHeight: Int?,
        minWeight: Int?,
        maxWeight: Int?,
        bodyTypes: Set<String>,
        sportsTypes: Set<String>,
        entertainmentTypes: Set<String>,
        mbtiTypes: Set<String>,
        zodiacSigns: Set<String>,
        relationships: Set<String>,
        purposes: Set<String>,
        locationRadius: Int,
        ipOnly: Boolean,
        displayMode: String,
    ) {
        // The leading positional false sets the first property of NearbyFilters, whatever its
        // current value.
        val filters = filtersState.value.copy(
            false,
            isOnlineOnly = onlineOnly,
            avatarContainsFaceOnly = favoriteOnly,
            avatarContainsBodyOnly = newbieOnly,
            avatarSelfDeclaredOnly = activeOnly,
            hasPhotos = vipOnly,
            minAge = if (minAge == 18.0 && maxAge == 80.0) null else minAge.toInt(),
            maxAge = if (minAge == 18.0 && maxAge == 80.0) null else maxAge.toInt(),
            selectedRoles = roles,
            showNewFaces = photoOnly,
            minHeight = minHeight,
            maxHeight = maxHeight,
            minWeight = minWeight,
            maxWeight = maxWeight,
            selectedOccupation = occupation,
            selectedEducations = educations,
            selectedBodyTypes = bodyTypes,
            selectedSports = sportsTypes,
            selectedEntertainment = entertainmentTypes,
            selectedMbtiTypes = mbtiTypes,
            selectedZodiacSigns = zodiacSigns,
            selectedRelationshipStatuses = relationships,
            selectedPurposes = purposes,
            maxDistanceKm = if (locationRadius == 50) null else locationRadius,
            membershipOnly = ipOnly,
            displayMode = displayMode,
        )
        // The dialog closes only after applyFilters returns, so if that call throws, the dialog
        // stays open.
        viewModel.applyFilters(filters)
        showFilterDialog.value = false
    }
}
