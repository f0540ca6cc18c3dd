/*
 * Renders one membership tier as a compact card body, with the name and duration pinned to the top
 * and the prices pinned to the bottom. The class only reads its MembershipTier and keeps no state
 * of its own, so it can be drawn again on every recomposition. Each price goes through formatPrice
 * and is prefixed with a yuan sign.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.MembershipTier

/**
 * 紧凑套餐卡片内容
 *
 * 供 CompactMembershipCard 组合使用。展示：
 * - 上：名称（加粗）+ 时长
 * - 下：原价（可选，划线）+ 当前价
 */
class CompactMembershipCardContent(
    private val membershipTier: MembershipTier,
) {
    /**
     * As a member extension on ColumnScope, this can only be called when both this instance and a
     * ColumnScope are receivers, for example with(content) { Content() } inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // SpaceBetween together with fillMaxSize puts all leftover height between the two
            // inner groups, so the name group stays at the top and the price group at the bottom
            // whatever the card height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // 套餐名 + 时长
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = membershipTier.name,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                    )
                    // A null duration becomes an empty Text, which still takes up one line, so the
                    // name group keeps the same height across tiers.
                    Text(
                        text = membershipTier.duration ?: "",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }

                // 价格区
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val originalPrice = membershipTier.originalPrice
                    // The struck-through price appears only when it exists and is strictly above
                    // currentPrice: an original of 30 with a current of 25 shows both, while 25
                    // with 25 shows only the current price.
                    if (originalPrice != null && originalPrice.toDouble() > membershipTier.currentPrice) {
                        Text(
                            text = "¥${formatPrice(originalPrice.toDouble())}",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                    Text(
                        text = "¥${formatPrice(membershipTier.currentPrice)}",
                        style = MaterialTheme.typography.titleLarge,
                        color = ThemeColors.accentColor,
                        fontFamily = ThemeColors.fontFamily,
                    )
                }
            }
        }
    }
}
