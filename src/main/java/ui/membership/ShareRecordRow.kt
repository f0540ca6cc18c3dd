/*
 * Shows a share record's rejection reason in a row, with a red warning icon beside the text. The
 * row is top-aligned so that a multi-line reason keeps the icon level with its first line.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.SocialShareRecord

@Composable
internal fun ShareRecordRow(record: SocialShareRecord) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the reason text.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFFF44336)
        )
        // A null rejectReason becomes an empty string, which leaves the icon showing with no text.
        Text(
            record.rejectReason.orEmpty(),
            color = Color(0xFFF44336),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
