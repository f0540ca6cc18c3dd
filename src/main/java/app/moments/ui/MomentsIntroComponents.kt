/*
 * Builds the introductory bottom sheet for the moments feature. MomentsIntroSheet opens a fully
 * expanded modal sheet and stacks a header row, three FeatureRow entries and the bottom button
 * area from ButtonIconHolder. Text sizes and gaps are derived from the screen height in dp, with
 * fixed minimums. FeatureRow is the shared layout for each entry: a tinted circular icon badge
 * beside a title and a description. The close button and a sheet dismissal both route to
 * onDismiss, while onGetStarted is only handed on to ButtonIconHolder.
 */
package app.moments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors

/**
 * 动态介绍组件
 */
@Composable
@JvmName("FeatureRow")
fun FeatureRow(
    icon: ImageVector,
    color: Color,
    title: String,
    description: String
) {
    // Top alignment keeps the badge level with the title when the description wraps to several
    // lines.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // The badge background uses the same colour at 15% alpha, so the full-strength icon tint
        // stands out against it.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(color.copy(alpha = 0.15f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // No content description is given: the icon is decorative and the title text carries
            // the meaning.
            Icon(
                icon,
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(24.dp)
            )
        }
        // weight(1f) gives the text column all the width left after the 48 dp badge and the 16 dp
        // gap, so long descriptions wrap instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = description,
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentsIntroSheet(
    onGetStarted: () -> Unit,
    onDismiss: () -> Unit
) {
    // screenHeightDp is read from the current configuration, so the sizes below are recomputed
    // when it changes, for example on rotation.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // skipPartiallyExpanded opens the sheet straight to full height with no half-open stop;
    // swiping it down or tapping outside calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ThemeColors.Background
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // 顶部标题和关闭按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The multiplier is zero, so this spacer is 0 dp for any screen height.
                Spacer(modifier = Modifier.height(kotlin.math.max(screenHeight.value * 0f, 0f).dp))
                // The title size is 2.2% of the screen height with a 20 sp floor: 800 dp gives
                // 17.6, which is raised to 20 sp, while 1000 dp gives 22 sp.
                Text(
                    text = "发现精彩动态",
                    fontSize = kotlin.math.max(screenHeight.value * 0.022f, 20f).sp,
                    fontWeight = FontWeight.Bold
                )
                // Inside a Row these spacers only set a height and take no width, so SpaceBetween
                // spreads the title, subtitle and close button across the row.
                Spacer(modifier = Modifier.height(kotlin.math.max(screenHeight.value * 0.04f, 0f).dp))
                // The subtitle follows the same pattern with a 14 sp floor, which 1.4% of the
                // height only exceeds above 1000 dp.
                Text(
                    text = "分享生活、记录点滴、与好友互动",
                    fontSize = kotlin.math.max(screenHeight.value * 0.014f, 14f).sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(kotlin.math.max(screenHeight.value * 0.06f, 0f).dp))

                // 关闭按钮
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            ThemeColors.Forest.copy(alpha = 0.15f),
                            CircleShape
                        )
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = ThemeColors.Forest,
                        modifier = Modifier.size(20.dp)
                    )
                }

            }
            // 功能介绍
            Spacer(modifier = Modifier.height(kotlin.math.max(screenHeight.value * 0.08f, 0f).dp))
            // The spacer above is 8% of the screen height, which is 64 dp on an 800 dp screen; the
            // entries are then separated by a fixed 20 dp.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                FeatureRow(
                    icon = Icons.Default.Favorite,
                    title = "分享动态",
                    description = "发布你的日常生活片段，与朋友分享喜怒哀乐",
                    color = ThemeColors.Sunset
                )

                FeatureRow(
                    icon = Icons.Default.ChatBubble,
                    title = "评论互动",
                    description = "对好友的动态发表评论，给予鼓励和支持",
                    color = ChineseRed
                )

                FeatureRow(
                    icon = Icons.Default.ThumbUp,
                    title = "点赞关注",
                    description = "为喜欢的动态点赞，关注好友的最新动态",
                    color = ThemeColors.Forest
                )
            }
            // 底部按钮
            Spacer(modifier = Modifier.height(kotlin.math.max(screenHeight.value * 0.09f, 0f).dp))
            // This comes after a 9% spacer, which is 72 dp at 800 dp. The screen height and both
            // callbacks are passed through unchanged.
            ButtonIconHolder(screenHeight, onGetStarted, onDismiss)
        }
    }
}
