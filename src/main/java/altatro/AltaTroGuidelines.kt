/*
 * Renders a fixed card of review standards for sponsored member listings inside a Compose Column.
 * It shows a titled header row, then four sections separated by thin dividers: legality, user
 * safety and trust, display quality, and a closing note on what the platform expects. All text is
 * hardcoded Chinese with no parameters or state, so nothing here changes between recompositions.
 * The only outside values read are the Material theme's typography and colors and
 * ChatThemeColors.iconTint. Error-colored labels mark what is forbidden or rejected, while
 * onSurfaceVariant text carries the details.
 */
package altatro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors

object AltaTroGuidelines {
  /**
   * Declared as an operator extension on ColumnScope, so it is called as AltaTroGuidelines()
   * and only from inside a Column's content lambda. The receiver itself is never read.
   */
  @Composable
  operator fun ColumnScope.invoke() =
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // In the header row, contentDescription is null, so screen readers skip the info icon and
      // rely on the title text beside it.
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          Icons.Outlined.Info,
          contentDescription = null,
          tint = ChatThemeColors.iconTint
        )
        Text(
          text = "审核标准",
          fontWeight = FontWeight.SemiBold,
          style = MaterialTheme.typography.titleMedium
        )
      }
      Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // Section 1 covers legality: content must follow Chinese law and avoid illegal or
        // gray-market business. The nested 4.dp column keeps the red prohibited label tight
        // against its list.
        Column(
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start
        ) {
          Text(
            text = "1. 合法性审核",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
          )
          // The bullets are one string split by \n, so they render as a single Text block with one
          // style rather than as separate items.
          Text(
            text = "• 内容符合中国法律法规\n• 不涉及违法、违规、灰色产业",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
          Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = "明确禁止：",
              color = MaterialTheme.colorScheme.error,
              style = MaterialTheme.typography.bodySmall
            )
            Text(
              text = "色情交易、赌博博彩、虚拟币、无资质医疗/药品、贷款金融、传销拉人头、违法代办、外挂爬虫等",
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall
            )
          }
        }
        // Dividers sit only between sections, not after the last one, so the outer 16.dp spacing
        // applies on both sides of each divider.
        HorizontalDivider(thickness = 0.5.dp)
        // Section 2 covers user safety and trust: it forbids hard-sell phrasing, pushing users to
        // private chat apps, and showing QR codes.
        Column(
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start
        ) {
          Text(
            text = "2. 用户安全与信任",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
          )
          Text(
            text = "禁止：",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
          )
          Text(
            text = "• 强诱导话术（\"稳赚\"\"速成\"\"内部名额\"）\n• 要求跳转私聊工具（微信/Telegram）\n• 展示二维码",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
        }
        HorizontalDivider(thickness = 0.5.dp)
        Column(
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start
        ) {
          Text(
            text = "3. 展示质量与克制",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
          )
          // The limits stated here, a name of at most 20 characters and an intro of at most 200,
          // are display text only; nothing in this composable checks them.
          Text(
            text = "• Logo清晰、不低俗、无二维码\n• 名称 ≤ 20字\n• 简介 ≤ 200字\n• 文案为介绍型，非促销型",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
          Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = "拒绝示例：",
              color = MaterialTheme.colorScheme.error,
              style = MaterialTheme.typography.bodySmall
            )
            Text(
              text = "\"全网最低价\"\"限时优惠\"\"错过后悔\"、表情包堆砌、夸张营销语、过度擦边内容",
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall
            )
          }
        }
        HorizontalDivider(thickness = 0.5.dp)
        // The closing note uses 6.dp spacing, between the 4.dp and 8.dp used elsewhere, and no
        // error color, since it states expectations rather than bans.
        Column(
          verticalArrangement = Arrangement.spacedBy(6.dp),
          horizontalAlignment = Alignment.Start
        ) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            Text(
              text = "❤️",
              style = MaterialTheme.typography.bodySmall
            )
            Text(
              text = "Nimbo 的期待",
              fontWeight = FontWeight.SemiBold,
              style = MaterialTheme.typography.bodySmall
            )
          }
          Text(
            text = "赞助会员内容需符合平台调性与社区氛围。我们更鼓励展示真实、有价值、与用户生活方式相关的个人品牌或产品。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
          )
          // Copying onSurfaceVariant at alpha 0.7f and using italics makes the right-to-reject
          // notice visibly secondary to the paragraph above, while still following the theme's
          // colors.
          Text(
            text = "Nimbo 有权对不符合规范的内容进行修改建议或拒绝展示。",
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            fontStyle = FontStyle.Italic,
            style = MaterialTheme.typography.bodySmall
          )
        }
      }
    }
}
