/*
 * Groups the icon, color, title and message used to show one status.
 */
package app.account

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class StatusInfo(
    val icon: ImageVector,
    val color: Color,
    val title: String,
    val message: String
)
