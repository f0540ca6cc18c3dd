/*
 * Draws the inside of a confirm button from a shared UI state. It shows a small spinner while the
 * state is Saving and the label text otherwise.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uistate.IncognitoVisitUiState

class ConfirmButtonContent(val state: State<*>) {
    @Composable
    operator fun RowScope.invoke() {
        // The value is read on each recomposition. Any value other than Saving, null included,
        // falls through to the label.
        when (state.value) {
            IncognitoVisitUiState.Saving -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
            else -> {
                Text("确定")
            }
        }
    }
}
