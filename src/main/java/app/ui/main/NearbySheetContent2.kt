package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.state.NearbyFilters
import com.weather.react.viewmodel.NearbyViewModel
import kotlin.jvm.functions.FunctionN
import ui.friends.StateResetAction
import ui.nearby.MoreFiltersScreen

internal class NearbySheetContent2(
    private val viewModel: NearbyViewModel,
    private val uiState: State<NearbyFilters>,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags ask for no forced recomposition, bit 16 is set and the composer is
        // skipping, the previous output is kept and the whole body is skipped.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1922041196,
                changed,
                -1,
                "com.weather.react.ui.main.NearbyPage.<anonymous> (NearbyPage.kt:1024)",
            )
        }
        // Reading LocalConfiguration through the composer makes this content recompose when the
        // configuration changes, for example on rotation.
        val screenHeight = composer.consume(LocalConfiguration).screenHeightDp
        // The sheet content is capped at 83% of the screen height.
        Box(
            modifier =
                Modifier.fillMaxWidth().heightIn(max = (screenHeight * 0.83f).dp),
        ) {
            // Null filters are shown with fallbacks: ages 18 to 80, a distance of 50 km and the
            // "grid" display mode.
            MoreFiltersScreen(
                isOnlineOnly =
                    uiState.value.isOnlineOnly,
                avatarContainsFaceOnly =
                    uiState.value.avatarContainsFaceOnly,
                avatarContainsBodyOnly =
                    uiState.value.avatarContainsBodyOnly,
                avatarSelfDeclaredOnly =
                    uiState.value.avatarSelfDeclaredOnly,
                hasPhotos =
                    uiState.value.hasPhotos,
                minAge =
                    uiState.value.minAge?.toDouble() ?: 18.0,
                maxAge =
                    uiState.value.maxAge?.toDouble() ?: 80.0,
                selectedRoles =
                    uiState.value.selectedRoles,
                showNewFaces =
                    uiState.value.showNewFaces,
                selectedOccupation =
                    uiState.value.selectedOccupation,
                selectedEducations =
                    uiState.value.selectedEducations,
                minHeight =
                    uiState.value.minHeight,
                maxHeight =
                    uiState.value.maxHeight,
                minWeight =
                    uiState.value.minWeight,
                maxWeight =
                    uiState.value.maxWeight,
                selectedBodyTypes =
                    uiState.value.selectedBodyTypes,
                selectedSports =
                    uiState.value.selectedSports,
                selectedEntertainment =
                    uiState.value.selectedEntertainment,
                selectedMbtiTypes =
                    uiState.value.selectedMbtiTypes,
                selectedZodiacSigns =
                    uiState.value.selectedZodiacSigns,
                selectedRelationshipStatuses =
                    uiState.value.selectedRelationshipStatuses,
                selectedPurposes =
                    uiState.value.selectedPurposes,
                maxDistanceKm =
                    uiState.value.maxDistanceKm ?: 50,
                membershipOnly =
                    uiState.value.membershipOnly,
                displayMode =
                    uiState.value.displayMode ?: "grid",
                onApply =
                    run {
                        // Each remembered callback has its own replace group key, so the two
                        // cached values never share a slot.
                        composer.startReplaceGroup(2104701690)
                        // The non-short-circuit `or` makes both change checks always run, so the
                        // composer reads the same number of slots on every pass.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(uiState)
                        var remembered = composer.rememberedValue()
                        // The apply action is rebuilt only when the viewModel instance or the
                        // uiState object changes. Otherwise the cached instance is reused, so
                        // MoreFiltersScreen sees a stable callback.
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ApplyFiltersAction(viewModel, uiState, sheetVisible)
                            composer.updateRememberedValue(remembered)
                        }
                        composer.endReplaceGroup()
                        remembered as FunctionN<*>
                    },
                onReset =
                    run {
                        // The reset action has no keys, so it is created once for this position in
                        // the composition and then reused.
                        composer.startReplaceGroup(2104757112)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = StateResetAction(20, sheetVisible)
                            composer.updateRememberedValue(remembered)
                        }
                        composer.endReplaceGroup()
                        @Suppress("UNCHECKED_CAST")
                        remembered as () -> Unit
                    },
                onDismiss = this.onDismiss,
            )
        }
        // The trace end is guarded by a fresh check, so it runs only when tracing is active at
        // this point.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
