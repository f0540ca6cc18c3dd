/*
 * Shows the share requirements as three fixed rows, each with a green check icon beside a Chinese
 * requirement text, separated by thin dividers. The object holds no state and takes no input, so
 * its ColumnScope invoke extension always renders the same content.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors

private object ShareRequirementsContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NoticeItem(
                iconTint = Color(0xFF4CAF50),
                icon = Icons.Default.Check,
                text = "分享内容真实有效、公开可访问"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = ChatThemeColors.dividerColor()
            )



            NoticeItem(
                iconTint = Color(0xFF4CAF50),
                icon = Icons.Default.Check,
                text = "至少包含 1 个完整句子，包含文字、表情等"
            )
            HorizontalDivider(
                thickness = 0.5.dp,
                color = ChatThemeColors.dividerColor()
            )


            // The last row has no divider after it, so dividers appear only between rows.
            NoticeItem(
                iconTint = Color(0xFF4CAF50),
                icon = Icons.Default.Check,
                text = "建议包含配图(只需logo即可)"
            )
        }
    }
}
