/*
 * Defines ColumnScope content for stealth-mode usage notes: a bold heading sits over an inner
 * column of four InfoRow calls, one fixed string each.
 */
package app.ui.settings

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

val StealthUsageNotes: @Composable ColumnScope.() -> Unit = {
  Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = "使用说明",
      fontSize = 14.sp,
      fontWeight = FontWeight.Bold,
    )
    // The inner column uses 6dp spacing, tighter than the outer 16dp, so the notes read as one
    // group under the heading.
    Column(
      verticalArrangement = Arrangement.spacedBy(6.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The notes appear on screen in call order; adding a note means adding another InfoRow call
      // here.
      InfoRow("开启后立即生效，你将从附近列表中消失")
      InfoRow("你可以正常浏览他人资料和使用其他功能")
      InfoRow("关闭后，你将重新出现在附近列表中")
      InfoRow("对附近的人隐身和对特定的人隐身为会员专属，会员到期后将自动关闭")
    }
  }
}
