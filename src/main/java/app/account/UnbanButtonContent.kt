/*
 * Button body for lifting a ban that shows either a white 24dp spinner or semibold 16sp text,
 * depending on a shared loading flag.
 */
package app.account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun UnbanButtonContent(loading: MutableState<Boolean>) {
    // Reading loading.value here makes this composable recompose whenever the caller flips the
    // flag.
    if (loading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White
        )
    } else {
        Text(
            text = "解除封禁",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
