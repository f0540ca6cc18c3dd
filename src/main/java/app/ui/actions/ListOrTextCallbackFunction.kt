/*
 * Wraps a callback so that setSheetVisible(state, false) runs before the chosen value is passed
 * on: kind 0 forwards a List and any other kind forwards a String.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState

internal class ListOrTextCallbackFunction(
    private val callback: (Any?) -> Any?,
    private val state: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = when (kind) {
        0 -> {
            val selectedOptions = value as List<*>
            // The sheet call comes first, so it has already happened even if the callback throws.
            setSheetVisible(state, false)
            callback(selectedOptions)
            Unit
        }

        else -> {
            val selectedOption = value as String
            setSheetVisible(state, false)
            callback(selectedOption)
            Unit
        }
    }
}
