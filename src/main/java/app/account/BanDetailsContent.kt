/*
 * Lays out a ban's details as a padded vertical list of DetailRow entries, each shown only when
 * its input is present. Dates go through parseDate and a fixed China-locale pattern, and the unban
 * rows depend on status being exactly "banned".
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun BanDetailsContent(
    reason: String?,
    banTime: String?,
    status: String,
    unbanTime: String?
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // isNullOrEmpty also smart-casts reason to a non-null String for DetailRow.
        if (!reason.isNullOrEmpty()) {
            DetailRow("原因", reason)
        }
        if (!banTime.isNullOrEmpty()) {
            // Rows whose date cannot be parsed are left out
            val formattedTime = remember(banTime) {
                try {
                    SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(parseDate(banTime))
                } catch (e: Exception) { null }
            }
            if (formattedTime != null) {
                DetailRow("封禁时间", formattedTime)
            }
        }
        // Any other status shows neither the unban-time row nor the ban-type row, even when
        // unbanTime is set.
        if (status == "banned") {
            if (unbanTime != null) {
                val formattedTime = remember(unbanTime) {
                    try {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(parseDate(unbanTime))
                    } catch (e: Exception) { null }
                }
                if (formattedTime != null) {
                    DetailRow("解封时间", formattedTime)
                }
            } else {
                // A banned account with a null unbanTime counts as permanent, while a non-null
                // unbanTime that fails to parse shows no row at all.
                DetailRow("封禁类型", "永久封禁", Color.Red)
            }
        }
    }
}
