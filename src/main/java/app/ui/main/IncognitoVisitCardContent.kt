/*
 * Renders a padded card body. A row pairs a primary-tinted VisibilityOff icon with a bold title,
 * and below it a dimmed description says that visits made in this mode leave no entry in the other
 * person's visitor list. It holds no state and reads only MaterialTheme colors, so it follows
 * theme changes.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object IncognitoVisitCardContent {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so screen readers skip the icon and rely on the
                // title text beside it.
                Icon(
                    imageVector = Icons.Filled.VisibilityOff,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                                Text(
                    text = "无痕访问",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The body color is onSurface at 70% alpha, which sets it below the title. A 22sp
            // lineHeight, nearly double the 12sp font, leaves room between wrapped lines.
            Text(
                text = "开启后，访问他人资料不会留下浏览记录，对方将无法在访客列表中看到你。",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontSize = 12.sp,
                lineHeight = 22.sp
            )
        }
    }
}
