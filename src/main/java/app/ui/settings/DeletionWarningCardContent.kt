/*
 * Draws the body of the account-deletion risk card: a primary-colored semibold title followed by
 * five warning rows, all left-aligned.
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

@Composable
internal fun ColumnScope.DeletionWarningCardContent() {
    // The ColumnScope receiver only limits where this can be called. This inner Column adds its
    // own 20 dp padding and 20 dp gaps between the title and each row.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = "注销风险提示",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        
        // 注销风险说明
        RiskItem(text = "账号一旦注销，所有个人信息将被永久删除且无法恢复")
        // The rows render top to bottom in the order they are listed here, so reordering these
        // calls reorders the card.
        RiskItem(text = "所有上传的照片和资料将被永久删除")
        RiskItem(text = "所有聊天记录、匹配记录将被清空")
        RiskItem(text = "所有会员权益将立即失效，且不退款")
        RiskItem(text = "注销后30天内，该手机号无法重新注册")
    }
}
