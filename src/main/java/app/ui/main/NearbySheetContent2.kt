package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import com.weather.react.viewmodel.NearbyViewModel
import ui.friends.StateResetAction
import ui.nearby.MoreFiltersScreen

internal class NearbySheetContent2(
    private val viewModel: NearbyViewModel,
    private val uiState: State<NearbyFilters>,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
) {
    // Called inside the sheet's content lambda: `{ NearbySheetContent2(...)(this) }`.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading LocalConfiguration makes this content recompose when the configuration changes,
        // for example on rotation.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        // The apply action is rebuilt only when the viewModel instance or the uiState object
        // changes, so MoreFiltersScreen sees a stable callback.
        val apply = remember(viewModel, uiState) { NearbyFilterApplyAction(viewModel, uiState, sheetVisible) }
        val back = remember { StateResetAction(20, sheetVisible) }
        // The sheet content is capped at 83% of the screen height.
        Box(
            modifier =
                Modifier.fillMaxWidth().heightIn(max = (screenHeight * 0.83f).dp),
        ) {
            // Null filters are shown with fallbacks: ages 18 to 80, a distance of 50 km and the
            // "grid" display mode. Arguments follow MoreFiltersScreen's order (online, face, body,
            // self-declared avatar, has photos, ages, roles, new faces, occupation, ...).
            val f = uiState.value
            MoreFiltersScreen(
                f.isOnlineOnly,
                f.avatarContainsFaceOnly,
                f.avatarContainsBodyOnly,
                f.avatarSelfDeclaredOnly,
                f.hasPhotos,
                f.minAge?.toDouble() ?: 18.0,
                f.maxAge?.toDouble() ?: 80.0,
                f.selectedRoles,
                f.showNewFaces,
                f.selectedOccupation,
                f.selectedEducations,
                f.minHeight,
                f.maxHeight,
                f.minWeight,
                f.maxWeight,
                f.selectedBodyTypes,
                f.selectedSports,
                f.selectedEntertainment,
                f.selectedMbtiTypes,
                f.selectedZodiacSigns,
                f.selectedRelationshipStatuses,
                f.selectedPurposes,
                f.maxDistanceKm ?: 50,
                f.membershipOnly,
                f.displayMode ?: "grid",
                onApplyFilters = { a, b, c, d, e, minAge, maxAge, roles, newFaces, occupation, educations, minH, maxH, minW, maxW,
                                   bodyTypes, sports, entertainment, mbti, zodiac, relationships, purposes, distance, membersOnly, mode ->
                    apply(a, b, c, d, e, minAge, maxAge, roles, newFaces, occupation, educations, minH, maxH, minW, maxW,
                        bodyTypes, sports, entertainment, mbti, zodiac, relationships, purposes, distance, membersOnly, mode)
                },
                // Leaving without applying only hides the sheet (StateResetAction 20).
                onNavigateBack = { back.invoke() },
                onMembership = onDismiss,
            )
        }
    }
}
