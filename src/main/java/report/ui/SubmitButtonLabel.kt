/*
 * Fills a submit button's row with a 20dp white spinner while loading is true, and with the submit
 * text otherwise. Reading loading.value here makes the label recompose whenever the flag changes.
 */
package report.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SubmitButtonLabel(loading: MutableState<Boolean>) {
    if (loading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text("提交")
    }
}
