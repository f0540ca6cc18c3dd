/*
 * Renders a daily ad-viewing summary from an AdViewStats value: a row with completed and remaining
 * view counts, a line with the reward minutes earned today, and a full-width watch button. The
 * card keeps no state of its own, so every recomposition rebuilds the text, colors and button
 * state from stats and watchDisabled. Clicks go straight to onWatchClick. As an extension on
 * ColumnScope, it can only be called inside a Column's content.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.react.data.model.AdViewStats

/**
 * watchDisabled can disable the button even when stats still allows more views, and it wins over
 * stats when choosing the button label.
 */
@Composable
fun ColumnScope.StatsCard(
    stats: AdViewStats,
    watchDisabled: Boolean,
    onWatchClick: () -> Unit
) {
    // Fills the available width with 20dp padding and puts 16dp between the stats row, dividers,
    // reward line and button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 观看统计
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // With SpaceBetween, this column sits at the left edge and the remaining-views column
            // sits at the right edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "今日观看",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = "${stats.completedViews}",
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = "剩余次数",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The accent color shows only while stats.canWatchMore is true, so a count of 0
                // usually appears in the muted variant color.
                Text(
                    text = "${stats.remainingViews}",
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                    color = if (stats.canWatchMore) Color(0xFFFF9800) else
                        MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        HorizontalDivider(thickness = 0.5.dp)

        // 累计奖励
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "🎁",
                fontSize = 20.sp
            )
            // totalRewardMinutes is inserted as is, so a value of 15 shows the number 15 in the
            // sentence.
            Text(
                text = "今日累计获得 ${stats.totalRewardMinutes} 分钟会员时长",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        HorizontalDivider(thickness = 0.5.dp)

        // 观看按钮
        Button(
            onClick = onWatchClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = stats.canWatchMore && !watchDisabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (stats.canWatchMore && !watchDisabled)
                    Color(0xFFFF9800)
                else
                    Color.Gray
            ),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The button is enabled only when canWatchMore is true and watchDisabled is false, and
            // then uses the accent color. For canWatchMore = false and watchDisabled = true, this
            // branch still shows the loading text on a disabled gray button. The exhausted message
            // appears only when watchDisabled is false and canWatchMore is false.
            if (watchDisabled) {
                Text("广告加载中...")
            } else if (stats.canWatchMore) {
                Text("📺 观看广告赚会员时长")
            } else {
                Text("今日次数已用尽，明天再来吧！")
            }
        }
    }
}
