/*
 * Builds a column-scoped composable for the gift rules card: a bold 16sp heading and then four
 * InfoItem rules, start-aligned inside 16dp padding with 12dp between rows.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 程序区域：赠送说明卡片内容
 */
private val GiftInfoCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("赠送说明", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Rules appear in call order, and the column puts its 12dp gap between each of them and
        // the heading.
        InfoItem("赠送的会员将直接添加到对方账户")
        InfoItem("如果对方已有会员，将自动延长有效期")
        InfoItem("赠送成功后，对方将收到系统通知")
        InfoItem("赠送后不可退款，请确认无误后购买")
    }
}
