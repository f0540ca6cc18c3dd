/*
 * Composable label for an appeal button: fixed semibold 16sp text in the theme's onSurface color,
 * with no parameters or state.
 */
package app.account

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun AppealButtonContent() {
    Text(
        text = "我要申诉",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}
