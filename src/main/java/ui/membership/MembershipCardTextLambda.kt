/*
 * Shows a fixed Chinese-language paragraph encouraging an upgrade to the paid version, inside a
 * column.
 */
package ui.membership

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.MembershipCardText() {
    // The text is hard-coded, and it is styled with `bodyMedium`, the `onSurfaceVariant` colour, a
    // 22.sp line height and 16.dp padding on every side.
    Text(
        text = "通过将 Lumo 升级至专业版本，在体验 Lumo 产品的全部设计的同时，您的购买将极大地帮助 Lumo 社区版本的建设。包括未来的所有更新与优化。加入长期主义者的俱乐部。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 22.sp,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}
