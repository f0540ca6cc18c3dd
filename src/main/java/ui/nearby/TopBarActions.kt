/*
 * Places reset and apply text buttons in a top bar row. Each button is bound to a remembered
 * FilterStateReset built from the filter callback, the dismiss callback and the 25 filter states,
 * and the two objects differ only in the trailing flag. This function reads and writes no state
 * itself. It only builds the two objects and calls invoke() on one of them, with no arguments,
 * when its button is tapped. The states are typed MutableState<*> and the callback FunctionN<*>,
 * so nothing here checks their value types against each other.
 */
package ui.nearby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.jvm.functions.FunctionN

/**
 * 顶栏操作按钮
 */
@Composable
fun RowScope.TopBarActions(
    onFiltersChanged: FunctionN<*>,
    onDismiss: () -> Unit,
    allowAction: Boolean,
    onlineState: MutableState<*>,
    faceState: MutableState<*>,
    bodyState: MutableState<*>,
    selfDeclaredState: MutableState<*>,
    hasPhotosState: MutableState<*>,
    minAgeState: MutableState<*>,
    maxAgeState: MutableState<*>,
    rolesState: MutableState<*>,
    newFacesState: MutableState<*>,
    occupationState: MutableState<*>,
    educationsState: MutableState<*>,
    minHeightState: MutableState<*>,
    maxHeightState: MutableState<*>,
    minWeightState: MutableState<*>,
    maxWeightState: MutableState<*>,
    bodyTypesState: MutableState<*>,
    sportsState: MutableState<*>,
    entertainmentState: MutableState<*>,
    mbtiState: MutableState<*>,
    zodiacState: MutableState<*>,
    relationshipState: MutableState<*>,
    purposesState: MutableState<*>,
    distanceState: MutableState<*>,
    membershipOnlyState: MutableState<*>,
    displayModeState: MutableState<*>
) {
    // Both actions read the states when clicked, not when built, so a reused action still sees
    // current selections. The 25 states are positional and in onFiltersChanged's order.
    // Reset (0) puts every filter back to its default and reports the defaults; apply (1) reports
    // the current values. Both then call onDismiss.
    val resetState = remember(onFiltersChanged, onDismiss) {
        // The remember keys are only the two callbacks. If a caller later passes different
        // MutableState instances, this object keeps the ones from the first composition until a
        // callback changes.
        FilterStateReset(onFiltersChanged, onDismiss, onlineState, faceState, bodyState, selfDeclaredState, hasPhotosState,
            minAgeState, maxAgeState, rolesState, newFacesState, occupationState, educationsState, minHeightState, maxHeightState,
            minWeightState, maxWeightState, bodyTypesState, sportsState, entertainmentState, mbtiState, zodiacState,
            relationshipState, purposesState, distanceState, membershipOnlyState, displayModeState, 0)
    }

    val applyFilters = remember(onFiltersChanged, onDismiss) {
        // This uses the same arguments and the same remember keys as the reset object, except for
        // flag 1, so the same rule about kept state instances holds.
        FilterStateReset(onFiltersChanged, onDismiss, onlineState, faceState, bodyState, selfDeclaredState, hasPhotosState,
            minAgeState, maxAgeState, rolesState, newFacesState, occupationState, educationsState, minHeightState, maxHeightState,
            minWeightState, maxWeightState, bodyTypesState, sportsState, entertainmentState, mbtiState, zodiacState,
            relationshipState, purposesState, distanceState, membershipOnlyState, displayModeState, 1)
    }

    TextButton(
        onClick = { resetState.invoke() }
    ) {
        Text("重置")
    }
    
    // Only apply is gated by allowAction, so reset stays tappable even when applying is not
    // allowed.
    TextButton(
        onClick = { applyFilters.invoke() },
        enabled = allowAction
    ) {
        Text("应用")
    }
}
