/*
 * Shows a fixed one-character label inside a row, in the theme's onPrimary colour at 16sp
 * semibold.
 */
package app.ui.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private object MomentDetailContent {
    @Composable
    fun RowScope.invoke() {
        // The colour is read from MaterialTheme, so it follows the current colour scheme.
        Text(
            text = "闪",
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
