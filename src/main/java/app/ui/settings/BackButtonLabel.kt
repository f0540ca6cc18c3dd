/*
 * Supplies a fixed Composable row-content lambda that draws the back label as 16sp semibold text
 * in the theme's onSurface color.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val BackButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "返回",
    color = MaterialTheme.colorScheme.onSurface,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
  )
}
