package ui.membership

import androidx.compose.runtime.MutableState

/**
 * Click handler of the buttons that need the agreement accepted. Kind 2 (the buy button) goes on
 * only when the agreement box is ticked, else it opens the agreement dialog; the other kinds are
 * the dialog's confirm button: they tick the box, close the dialog and go on.
 */
class AgreementClickHandler(
    val onClick: () -> Unit,
    val agreedState: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            if (agreedState.value) onClick() else dialogState.value = true
        } else {
            agreedState.value = true
            dialogState.value = false
            onClick()
        }
    }
}
