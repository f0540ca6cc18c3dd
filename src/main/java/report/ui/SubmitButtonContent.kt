/*
 * Fills the submit button with a small white spinner while the flag is true, and with the label
 * text otherwise.
 */
package report.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SubmitButtonContent(isSubmitting: MutableState<Boolean>) {
    // Reading the state's value here makes the content recompose when the flag changes.
    if (isSubmitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    } else {
        Text("提交")
    }
}
