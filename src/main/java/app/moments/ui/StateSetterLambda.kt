/*
 * Copies a value from a Compose callback into a MutableState, with the integer id choosing the
 * cast and any length or direction check. Id 8 does not write the state; it treats the value as a
 * LazyGridScope and emits one grid item per entry of the list held in the state.
 */
package app.moments.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.actions.IndexedListLambda
import app.ui.main.NullResultLambda

/** Writes the incoming value into [state]; [id] selects the value's type and any checks. */
internal class StateSetterLambda(
    private val id: Int,
    private val state: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            // Each of these ids stores a Boolean, and a value of any other type fails the cast
            // with a ClassCastException.
            1, 2, 3, 4, 5, 6, 24 -> state.value = value as Boolean
            7 -> {
                val text = value as String
                // Input is limited to 24 characters
                if (text.length <= 24) {
                    // A 25-character string is dropped and the state keeps its earlier text, so
                    // the field just stops growing.
                    state.value = text
                }
            }
            8 -> {
                val scope = value as LazyGridScope
                // The state must already hold a List here; its size sets the item count, and the
                // same state is passed on to each item lambda.
                val items = state.value as List<*>
                scope.items(
                    items.size,
                    null,
                    null,
                    IndexedListLambda(items, 14, NullResultLambda.ZERO),
                    composableLambdaInstance(699646206, true, MomentPhotoGridItem(items, state, 1))
                        as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
            9 -> {
                val newValue = value as Boolean
                // The flag is only ever switched off here
                if (state.value as Boolean && !newValue) {
                    state.value = false
                }
            }
            // Ids 10 to 12 store an Int; any other type fails the cast.
            10, 11, 12 -> state.value = value as Int
            19 -> {
                val text = value as String
                // Input is limited to 240 characters
                if (text.length <= 240) {
                    state.value = text
                }
            }
            else -> state.value = value as String
        }
    }

}
