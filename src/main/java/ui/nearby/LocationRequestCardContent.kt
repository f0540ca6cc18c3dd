/*
 * Draws the body of the permission-request card: a primary-tinted location-on icon beside a title
 * and a hint to tap and grant location access. It has no arguments or state and takes its colors
 * and type only from MaterialTheme. The ColumnScope receiver limits it to a column body, such as
 * the Card content in NearbyBanners.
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
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 位置请求卡片内容
 */
@Composable
internal fun ColumnScope.LocationRequestCardContent() {
    // The layout matches the denied card's (16dp padding, 12dp gap, vertical centering), so the
    // two banners differ only in icon, colors and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.LocationOn,
            contentDescription = "请求位置权限",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        // Weight 1 lets the text take the remaining width, so it wraps rather than overflowing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "需要获取位置信息",
                style = MaterialTheme.typography.titleSmall
            )
            // onSurfaceVariant makes the hint quieter than the title above it.
            Text(
                text = "点击授权定位以查看附近的人",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
