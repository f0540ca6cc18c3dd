/*
 * Draws a payment result card for a MediaData value: a 40dp icon whose image and tint depend on
 * the type, then the caller's title and amount. Gift memberships also get a divider and a note
 * that the recipient receives a system notification. The card holds no state and formats nothing
 * itself, so every string is shown exactly as passed.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ResultCard(cardType: MediaData, title: String, amount: String) {
    // The 20dp spacing separates the icon row, the text block and, for gifts, the divider and the
    // note, because each of these is a direct child of this column.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部图标
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Both whens list every MediaData with no else, so a new card type will not
            // compile until it gets an icon and a tint here.
            val icon = when (cardType) {
                MediaData.PURCHASE_MEMBERSHIP -> Icons.Default.WorkspacePremium
                MediaData.GIFT_MEMBERSHIP -> Icons.Default.CardGiftcard
                MediaData.OTHER -> Icons.Default.CheckCircle
            }
            val iconColor = when (cardType) {
                // Self and gift memberships share the gold tint; any other payment is green.
                MediaData.PURCHASE_MEMBERSHIP -> Color(0xFFFFD700)
                MediaData.GIFT_MEMBERSHIP -> Color(0xFFFFD700)
                MediaData.OTHER -> Color(0xFF52C41A)
            }
            // A null contentDescription makes screen readers skip the icon, so the title text
            // carries the meaning.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = iconColor)
        }

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // The amount is appended after the label with no conversion. A caller passing 30.00
            // gets the label followed by 30.00 and must add any currency sign itself.
            Text(text = "支付金额：$amount", fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        }

        // Purchase and other results end after the amount line.
        if (cardType == MediaData.GIFT_MEMBERSHIP) {
            HorizontalDivider(thickness = 0.5.dp)
            Text(text = "对方将收到系统通知", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        }
    }
}
