/*
 * Lists the reasons a social share is rejected, as five notice rows that each use the same red
 * error icon, separated by thin dividers in the theme's divider colour. The rows cover empty or
 * restricted content, content that breaks rules or laws, other users' private information in
 * attached images, content that breaks the target platform's rules, and malicious, perfunctory or
 * off-topic content.
 */
package ui.membership

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ThemeColors.dividerColor

object SocialShareRulesContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // A plain Column with no modifier sizes itself to its rows and leaves placement to the
        // caller's column.
        Column(
            modifier = Modifier
        ) {
            // Every row repeats the icon and the opaque red tint 0xFFF44336, so changing the
            // colour means editing all five rows.
            NoticeItem(
                icon = Icons.Default.Error,
                iconTint = Color(0xFFF44336),
                text = "分享内容为空、或受限访问"
            )
            // Dividers appear only between rows, four for five items, so none follows the last
            // row.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = dividerColor()
            )
            NoticeItem(
                icon = Icons.Default.Error,
                iconTint = Color(0xFFF44336),
                text = "分享内容涉及违规、违法信息"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = dividerColor()
            )
            NoticeItem(
                icon = Icons.Default.Error,
                iconTint = Color(0xFFF44336),
                text = "配图禁止出现其他用户隐私信息"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = dividerColor()
            )
            NoticeItem(
                icon = Icons.Default.Error,
                iconTint = Color(0xFFF44336),
                text = "违反对方平台规则的内容"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = dividerColor()
            )
            NoticeItem(
                icon = Icons.Default.Error,
                iconTint = Color(0xFFF44336),
                text = "恶意、敷衍、与分享目的无关的内容"
            )
        }
    }
}
