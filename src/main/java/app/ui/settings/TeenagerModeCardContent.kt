/*
 * Renders the explanatory body of a teenager-mode card: a heading and two feature rows, with the
 * password row's text chosen by isFirstSetup. A third status row appears only when isEnabled
 * returns true for teenagerModeEnabled.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * teenagerModeEnabled is held as a State object rather than a Boolean snapshot.
 */
internal class TeenagerModeCardContent(
    private val isFirstSetup: Boolean,
    private val teenagerModeEnabled: State<Boolean>
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "功能说明",
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            FeatureItem(
                icon = "🔒",
                title = "内容限制",
                description = "开启后将限制使用所有社交功能"
            )
            // When isFirstSetup is true, the row says a password must be set on first enabling.
            // When it is false, the row says a password is needed to turn the mode on or off.
            FeatureItem(
                icon = "🔐",
                title = "密码保护",
                description = if (isFirstSetup) {
                    "首次开启需要设置密码"
                } else {
                    "需要输入密码才能开启或关闭"
                }
            )
            // The warning row is added only in this case; otherwise the column holds just the
            // heading and the two rows.
            if (isEnabled(teenagerModeEnabled)) {
                FeatureItem(
                    icon = "⚠️",
                    title = "当前状态",
                    description = "青少年模式已开启，所有功能已被限制"
                )
            }
        }
    }
}
