package app.ui.actions

import androidx.compose.runtime.MutableState

/**
 * Range-slider change handler of the more-filters screen: writes the new bounds into the two
 * states. kind 2 is the age pair (held as Double); 3 (height) and 4 (weight) hold Float.
 */
class StateUpdateHandler(
    private val minState: MutableState<Any?>,
    private val maxState: MutableState<Any?>,
    private val kind: Int,
) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(range: ClosedFloatingPointRange<Float>) {
        if (kind == 2) {
            minState.value = range.start.toDouble()
            maxState.value = range.endInclusive.toDouble()
        } else {
            minState.value = range.start
            maxState.value = range.endInclusive
        }
    }
}
