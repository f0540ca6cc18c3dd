/*
 * Lays out a padded column of the limits on account deletion: a heading in the primary colour,
 * then one restriction line per rule.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class AccountDeletionNoticeContent {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 20dp spacing sits between every child, including the heading and the first
        // restriction, so the rows need no padding of their own.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is the only child styled here; how each restriction line looks is left
            // to RestrictionItem.
            Text(
                text = "注销限制",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )
            // Each limit is its own RestrictionItem, shown in the order written here.
            RestrictionItem("账号状态异常（封禁、待审核等）无法注销")
            RestrictionItem("开启了会员自动续费的用户，需先关闭自动续费")
            RestrictionItem("注销后30天内，该手机号无法重新注册")
        }
    }
}
