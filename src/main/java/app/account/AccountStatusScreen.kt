/*
 * Full-screen status page for an account that cannot use the app yet. The status string picks
 * between a red banned layout and an orange review-pending layout, and only "banned" adds the ban
 * details and the appeal button. Refresh, support and logout go to the caller's callbacks, and the
 * composable keeps no state of its own.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shown instead of the main tabs while the account is banned or its status is not "approved".
@Composable
fun AccountStatusScreen(
    status: String,
    banReason: String?,
    bannedAt: String?,
    banUntil: String?,
    onLogout: () -> Unit,
    onRefresh: () -> Unit,
    onOpenSupport: () -> Unit,
) {
    // Only the exact string "banned" gets the ban layout. Any other status, including an unknown
    // or empty one, shows the review-pending icon and text.
    val info = if (status == "banned") {
        StatusInfo(Icons.Filled.Block, Color(0xFFF44336), "账号已被封禁", "你的账号因违反社区规范已被封禁")
    } else {
        StatusInfo(Icons.Filled.HourglassTop, Color(0xFFFF9800), "账号审核中", "你的账号正在审核，请稍后刷新")
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(info.icon, null, Modifier.size(64.dp), tint = info.color)
        Text(info.title, style = MaterialTheme.typography.headlineSmall)
        Text(info.message, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The reason and both timestamps are passed through unchanged and may be null.
        if (status == "banned") BanDetailsContent(banReason, bannedAt, status, banUntil)
        // Refresh is shown in both states. The caller's onRefresh decides what is reloaded.
        Button(onClick = onRefresh, modifier = Modifier.fillMaxWidth()) { Text("刷新状态") }
        if (status == "banned") OutlinedButton(onClick = onOpenSupport, modifier = Modifier.fillMaxWidth()) { AppealButtonContent() }
        // Logout is a plain text button, shown in every state.
        TextButton(onClick = onLogout) { Text("退出登录") }
    }
}
