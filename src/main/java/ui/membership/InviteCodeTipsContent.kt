/*
 * Draws a fixed tips block of three notice rows, each given an icon, a tint and a text, stacked
 * top to bottom with a thin inset divider between each pair. Nothing here takes state or
 * parameters beyond the receiving column scope, so the block is identical on every composition.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

object InviteCodeTipsContent {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A plain Modifier adds no size or padding, so the column wraps its rows, stacked from the
        // top and aligned to the leading edge.
        Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Icon tints are literal colours rather than ThemeColors values, so unlike the
            // dividers they do not change with the theme.
            NoticeItem(
                    icon = Icons.Default.Info,
                    iconTint = Color(0xFF2196F3),
                    text = "\u6bcf\u4e2a\u8d26\u53f7\u53ea\u80fd\u4f7f\u7528\u4e00\u6b21\u9080\u8bf7\u7801"
            )
            // Starts 52 dp in from the leading edge, so the divider does not run the full width of
            // the column.
            HorizontalDivider(
                    modifier = Modifier.padding(start = 52.dp),
                    thickness = 0.5.dp,
                    color = ThemeColors.dividerColor
            )
            NoticeItem(
                    icon = Icons.Default.Schedule,
                    iconTint = Color(0xFF4CAF50),
                    text = "\u4f7f\u7528\u6210\u529f\u540e\u7acb\u5373\u751f\u6548"
            )
            HorizontalDivider(
                    modifier = Modifier.padding(start = 52.dp),
                    thickness = 0.5.dp,
                    color = ThemeColors.dividerColor
            )
            NoticeItem(
                    icon = Icons.Default.Warning,
                    iconTint = Color(0xFFFF9800),
                    text = "\u8bf7\u786e\u4fdd\u9080\u8bf7\u7801\u6b63\u786e\u65e0\u8bef"
            )
        }
    }
}
