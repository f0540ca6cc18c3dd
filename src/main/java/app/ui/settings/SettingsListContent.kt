/*
 * Emits two tappable settings entries, blocked users and my reports, with a thin divider between
 * them inset 16 dp from the start. Each tap goes straight to the caller's callback.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

/**
 * 设置列表内容
 */
@Composable
fun SettingsListContent(
    onBlockedClick: () -> Unit,
    onReportsClick: () -> Unit
) {
    // This adds no container of its own, so the caller's layout decides how the rows stack.
    SettingsUi.SettingsItem(
        title = "黑名单管理",
        subtitle = "管理已拉黑的用户",
        onClick = onBlockedClick
    )
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        thickness = 0.5.dp,
        color = ThemeColors.divider()
    )
    // The last entry turns off its own divider.
    SettingsUi.SettingsItem(
        title = "我的举报",
        subtitle = "查看举报记录和处理结果",
        onClick = onReportsClick,
        showDivider = false
    )
}
