/*
 * Fires one filter load as a new coroutine on the caller's scope and returns at once, handing all
 * ten caller-owned states to LoadFiltersAction.
 */
package ui.nearby

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the load on the given scope, not on the caller's own coroutine.
internal fun FilterLoadCoroutine(
    scope: CoroutineScope,
    displayMode: MutableState<Int>,
    basicFilters: MutableState<Set<String>>,
    ageRange: MutableState<Pair<Int, Int>>,
    heightRange: MutableState<Pair<Int, Int>>,
    weightRange: MutableState<Pair<Int, Int>>,
    roles: MutableState<Set<String>>,
    partnerBodyType: MutableState<Set<String>>,
    partnerEmotion: MutableState<Set<String>>,
    partnerPurpose: MutableState<Set<String>>,
    partnerLeisure: MutableState<Set<String>>,
) {
    // The Job from launch is dropped, so a load can be stopped only by cancelling the scope, and
    // each call starts a separate load.
    scope.launch { LoadFiltersAction(displayMode, basicFilters, ageRange, heightRange, weightRange, roles, partnerBodyType, partnerEmotion, partnerPurpose, partnerLeisure) }
}
