/*
 * Lays out the body of the invite-code card. A full-width padded row holds one centred column: the
 * invited count in large bold primary colour above the label 已邀请. The row uses SpaceEvenly with
 * Alignment.Top, so the column is centred horizontally and sits at the top.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

/**
 * 邀请码卡片内容
 */
@Composable
fun ColumnScope.InviteCodeCardContent(
    invitedCount: Int
) {
    // With a single child, SpaceEvenly leaves equal space on both sides, which centres the count
    // column across the card width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // 已邀请人数
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // invitedCount is shown as its plain decimal string, so 0 reads 0 and a negative value
            // keeps its minus sign.
            Text(
                text = invitedCount.toString(),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = ThemeColors.primaryColor
            )
            Text(
                text = "已邀请",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
