/*
 * Flips one item's membership in a shared set state by assigning a new set rather than changing
 * the old one, so Compose sees a new value and recomposes readers.
 */
package ui.nearby

import androidx.compose.runtime.MutableState

class ToggleSelectionAction(
    private val item: String,
    private val selection: MutableState<Set<String>>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val current = selection.value
        selection.value = if (current.contains(item)) {
            current - item
        } else {
            current + item
        }
    }
}
