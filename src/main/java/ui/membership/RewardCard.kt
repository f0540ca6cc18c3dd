/*
 * Draws a reward card that fills its parent. An optional badge is pinned to the top-right corner
 * over a padded column. SpaceBetween pushes that column's top group (label and title) and its
 * bottom group (description and claim button) to opposite edges. All texts come from the caller,
 * except the fixed button label, and onButtonClick is the button's only action.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * 奖励卡片组件
 * 包含右上角徽章、标签、标题、描述和按钮
 */
@Composable
fun ColumnScope.RewardCard(
    badge: String?,
    label: String,
    title: String,
    description: String,
    onButtonClick: () -> Unit
) {
    // Box stacks its children, so the badge sits in a corner without taking space from the
    // content. The Column is declared later and is therefore drawn above the badge.
    Box(modifier = Modifier.fillMaxSize()) {
        // 右上角徽章
        if (badge != null) {
            // Skipped entirely for a null badge. Because it is overlaid, its presence never shifts
            // the label or title.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp),
                shape = RoundedCornerShape(10.dp),
                color = ThemeColors.accent.copy(alpha = 0.25f)
            ) {
                Text(
                    text = badge,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // 主要内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(14.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // 顶部：标签和标题
            Column(verticalArrangement = Arrangement.Top) {
                // The size is set by fontSize alone, so this text ignores the theme typography
                // scale used by the other texts.
                Text(
                    text = label,
                    fontSize = 32.sp
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
            }

            // 底部：描述和按钮
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Muted with onSurfaceVariant so it reads as secondary to the title;
                // spacedBy(8.dp) keeps an 8dp gap to the button.
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                
                // The fixed 32dp height needs zero vertical content padding so the label fits. The
                // 16dp corner radius is half that height, giving fully rounded ends.
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.height(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeColors.accent,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(16.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    Text("立即领取")
                }
            }
        }
    }
}
