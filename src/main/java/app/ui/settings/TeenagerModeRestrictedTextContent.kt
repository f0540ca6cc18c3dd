/*
 * Supplies the body of the teenager-mode card as a stored composable lambda, so the same instance
 * is passed to Card on every composition. It lays out two paragraphs in an inner column padded
 * 20dp and spaced 12dp apart.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Card content explaining the restrictions of teenager mode. */
internal val TeenagerModeRestrictedTextContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Both paragraphs use 15sp text with a 22sp line height so that wrapped lines are evenly
        // spaced; this one states that all features are restricted to protect minors.
        Text(
            "为了保护未成年人身心健康，所有功能已被限制。",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
        // This paragraph tells the user to turn off teenager mode to get the full features back.
        Text(
            "如需使用完整功能，请关闭青少年模式。",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
    }
}
