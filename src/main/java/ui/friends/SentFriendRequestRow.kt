/*
 * Draws one row for a friend request the user has sent: a round avatar on the left, the
 * recipient's nickname and optional message in the middle, and a status label with timestamps on
 * the right. The middle column takes all spare width, which pushes the status column to the row's
 * end. The status string picks both the label text and its color, and it also decides whether a
 * second timestamp from processedAt is shown.
 */
package ui.friends

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.tls.MediaUtils.formatRelativeTime
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.SentFriendRequest

@Composable
fun SentFriendRequestRow(
    request: SentFriendRequest,
    context: Context,
    fallbackAvatar: String?,
    errorImageRes: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The user's avatar is used only when it is neither null nor empty; otherwise
        // fallbackAvatar is loaded, and if loading fails, errorImageRes is shown instead.
        val avatarData = if (!request.user?.avatar.isNullOrEmpty()) request.user?.avatar else fallbackAvatar
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(avatarData)
                .crossfade(true)
                .error(errorImageRes)
                .build(),
            contentDescription = "\u5934\u50CF",
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) fills the width left by the 56dp avatar, both 12dp spacers and the status
        // column, so long text wraps here instead of pushing the status off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null user or a null nickname falls back to a fixed placeholder label.
            val username = request.user?.nickname ?: "\u672A\u77E5\u7528\u6237"
            Text(
                text = username,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            )
            // A null or empty message skips both the text and its 4dp spacer, so the nickname sits
            // alone; a message that is shown is capped at two lines.
            if (!request.message.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = request.message,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    maxLines = 2
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Matching is exact and case-sensitive: a status of "Pending" reaches the else branch
            // and is shown as the raw string "Pending", in the 0.6-alpha color from the next
            // block.
            val statusLabel = when (request.status) {
                "pending" -> "\u5F85\u5BF9\u65B9\u5904\u7406"
                "accepted" -> "\u5DF2\u901A\u8FC7"
                "rejected" -> "\u5DF2\u62D2\u7EDD"
                "expired" -> "\u5DF2\u8FC7\u671F"
                else -> request.status
            }
            val color = when (request.status) {
                "pending" -> MaterialTheme.colorScheme.primary
                "accepted" -> MaterialTheme.colorScheme.tertiary
                "rejected" -> MaterialTheme.colorScheme.error
                "expired" -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            }
            Text(
                text = statusLabel,
                color = color,
                fontSize = 14.sp
            )
            Text(
                text = formatRelativeTime(request.createdAt),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                fontSize = 12.sp
            )
            // createdAt is always shown, but processedAt is added only when the status is not
            // "pending" and processedAt is set, so an "accepted" request with a null processedAt
            // shows one timestamp.
            if (request.status != "pending" && request.processedAt != null) {
                Text(
                    text = formatRelativeTime(request.processedAt),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )
            }
        }
    }
}
