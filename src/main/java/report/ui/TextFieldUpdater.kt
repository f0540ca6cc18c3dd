/*
 * Writes an edited field value into a shared state, using the kind to pick the cast and any limit.
 * Kinds 0, 7 and 8 store strings unchanged, and kinds 1 to 6 store booleans. Kinds 9 to 11 cap the
 * length. Kind 12 and all higher kinds keep only digits.
 */
package report.ui

import androidx.compose.runtime.MutableState

class TextFieldUpdater(
    val kind: Int,
    val state: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 7, 8 -> {
                val s = value as String
                state.value = s
            }
            1, 2, 3, 4, 5, 6 -> {
                state.value = value as Boolean
            }
            else -> when (kind) {
                9 -> {
                    val s = value as String
                    // An over-long edit is dropped whole rather than cut, so the state keeps its
                    // previous text.
                    if (s.length <= 20) state.value = s
                }
                10, 11 -> {
                    val s = value as String
                    if (s.length <= 200) state.value = s
                }
                12 -> {
                    val s = value as String
                    // For example, "138-0013-8000x" becomes "13800138000".
                    state.value = s.filter { it.isDigit() }.take(11)
                }
                else -> {
                    val s = value as String
                    // For example, "12 34 567" becomes "123456".
                    state.value = s.filter { it.isDigit() }.take(6)
                }
            }
        }
    }
}
