/*
 * Draws a padded column with a bold 17sp heading. Under it, a tighter inner column holds four
 * InfoRow notes about the no-trace visiting mode, such as it taking effect at once and switching
 * off when membership ends.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object IncognitoUsageNotes {
    /**
     * Needs a ColumnScope receiver, so callers invoke it from inside a Column's content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
                        Text(
                text = "使用说明",
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // The 6dp spacing here, against 16dp outside, keeps the notes grouped and apart from
            // the heading.
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                InfoRow(text = "开启后立即生效，访问他人资料不会留下记录")
                InfoRow(text = "关闭后，你的浏览记录将正常显示给对方")
                InfoRow(text = "无痕访问期间，你也无法查看谁访问了你的资料")
                InfoRow(text = "该功能为会员专属，会员到期后将自动关闭")
            }
        }
    }
}
