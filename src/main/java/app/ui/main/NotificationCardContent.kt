/*
 * Builds the body of a notification card as a column-scoped composable lambda. A tinted round icon
 * sits on the left. Beside it are the title with an unread dot, a two-line preview of the content
 * and a short date. The read flag decides both the title's weight and whether the dot appears.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tls.MediaUtils
import com.weather.react.data.model.NotificationItem

/**
 * Returns the content lambda instead of drawing it, so the caller picks the column-based container
 * that hosts it; the parameters are captured when the lambda is created.
 */
@Composable
fun NotificationCardContent(
    backgroundColor: Color,
    icon: ImageVector,
    iconColor: Color,
    item: NotificationItem
) : @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The badge fills with backgroundColor at 10 percent alpha, so the circle is a faint wash
        // of that color rather than a solid disc.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(backgroundColor.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the text column all the width left after the 40 dp badge and the 12 dp
        // spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted so that a long title is cut to one line with an ellipsis and still
                // leaves room for the 8 dp unread dot at the row's right end.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (!item.isRead) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(Color.Red, CircleShape)
                    )
                }
            }

            Text(
                text = item.content,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The date uses the smallest size, 12 sp, against 14 sp for the preview and 16 sp for
            // the title, and it has no line limit.
            Text(
                text = MediaUtils.formatShortDate(item.createdAt),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}
