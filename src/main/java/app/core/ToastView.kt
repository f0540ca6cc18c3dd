/*
 * Draws a toast over the screen. ToastView keeps a visibility flag and a seconds counter, both
 * starting at zero or false, and passes them with the config and dismiss callback to ActionBlock,
 * which runs inside a LaunchedEffect. As the flag changes, the card slides and fades in or out.
 * ToastItem picks an icon, tint and title from the toast type and lays out a card just below the
 * status bar.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.navigation.NavArgumentBuilder2
import app.region.ThemeColors
import app.ui.actions.ActionBlock

/**
 * Toast 视图组件
 * 用于在屏幕顶部显示 Toast 提示
 * @param toast Toast 配置
 * @param onDismissRequest 关闭时的回调
 */
@Composable
fun ToastView(
    toast: ToastConfig,
    onDismissRequest: () -> Unit,
) {
    val visible = remember { mutableStateOf(false) }
    // Starts at 0 and is handed only to ActionBlock; nothing in this file reads it.
    val remainingSeconds = remember { mutableStateOf(0) }
    var density: Density = LocalDensity.current
    // The status bar inset comes in pixels and is converted with the current density, so 72 px at
    // density 3 becomes 24.dp.
    val topInset = with(density) { WindowInsets.statusBars.getTop(this).toDp() }

    // 处理 Toast 显示逻辑
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the view enters composition and is not
        // restarted on recomposition. Because visible starts false, nothing is drawn until the
        // block changes it.
        ActionBlock(toast, onDismissRequest, visible, remainingSeconds).invoke(this)
    }

    // zIndex(1000f) lifts this full-size box above lower-indexed siblings in the same parent, and
    // TopCenter pins the card to the top edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1000f),
        contentAlignment = Alignment.TopCenter
    ) {
        // 按可见状态播放进出场动画
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(
                initialOffsetY = NavArgumentBuilder2(12) as (Int) -> Int
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = NavArgumentBuilder2(13) as (Int) -> Int
            ) + fadeOut()
        ) {
            ToastItem(
                toast = toast,
                topInset = topInset
            )
        }
    }
}

@Composable
private fun ToastItem(
    toast: ToastConfig,
    topInset: Dp
) {
    // 根据类型设置颜色和图标
    val color = when (toast.type) {
        // The when covers every ToastType; this color tints only the icon, while the text uses
        // theme colors.
        ToastType.SUCCESS -> Color(0xFF4CAF50)
        ToastType.ERROR -> Color(0xFFF44336)
        ToastType.WARNING -> Color(0xFFFFA726)
        ToastType.INFO -> Color(0xFF2196F3)
    }

    val icon = when (toast.type) {
        ToastType.SUCCESS -> Icons.Default.CheckCircle
        ToastType.ERROR -> Icons.Default.Cancel
        ToastType.WARNING -> Icons.Default.Warning
        ToastType.INFO -> Icons.Default.Info
    }

    // Titles are fixed strings per type and do not depend on the message.
    val title = when (toast.type) {
        ToastType.SUCCESS -> "成功"
        ToastType.ERROR -> "错误"
        ToastType.WARNING -> "警告"
        ToastType.INFO -> "提示"
    }

    // The top padding is applied before the shadow, so the shadow wraps the card and not the
    // margin. With a 24.dp inset, the card starts 34.dp from the top.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp + topInset)
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)
            ),
        shape = RoundedCornerShape(16.dp),
        color = ThemeColors.surfaceColor()
    ) {
        // Top alignment keeps the icon level with the title when the message wraps onto more
        // lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = color
            )

            // weight(1f) gives the text column all the width left after the 28.dp icon and the
            // 12.dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
                // Messages longer than three lines are cut off.
                Text(
                    text = toast.message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 3
                )
            }
        }
    }
}
