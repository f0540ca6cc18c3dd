/*
 * Draws the body of the denied-permission card: an error-tinted location-off icon beside a title
 * and a hint to turn on location in settings. It takes no arguments and holds no state. The
 * ColumnScope receiver limits it to a column body, such as the Card content in NearbyBanners.
 */
package ui.nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 位置权限被拒绝卡片内容
 */
@Composable
internal fun ColumnScope.LocationDeniedCardContent() {
    // The row has 16dp padding on every side, and vertical centering keeps the single icon level
    // with the two-line text block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.LocationOff,
            contentDescription = "位置权限被拒绝",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error
        )
        // Weight 1 gives the text the width left after the 24dp icon and the 12dp gap, so a long
        // hint wraps inside the card instead of running past its edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "需要位置权限",
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = "请在设置中开启定位权限以查看附近的人",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
