/*
 * Shows a tappable, pill-shaped row in a lazy list with a bell icon, the unread count as text and
 * a chevron. The count is read from a State, so the row recomposes whenever that value changes.
 * Taps are passed straight to the caller's onClick.
 */
package app.moments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

@Composable
internal fun LazyItemScope.NotificationRowItem(
    unreadCount: State<Int>,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The background is drawn first with 50 dp corners, and
        // clickable then covers that whole shape. Padding comes last, so it sits inside both the
        // click area and the background.
        Row(
            modifier = Modifier
                .background(ThemeColors.chipBackground(), RoundedCornerShape(50.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = "互动消息",
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.iconTint,
            )
            // Reading .value here ties recomposition to the count; a value of 3 shows "3条消息".
            Text(text = "${unreadCount.value}条消息", fontSize = 14.sp)
            // The null description marks the chevron as decorative, so accessibility services skip
            // it.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}
