/*
 * Draws one row of a payment-method list, with an icon and name on the left and a radio button
 * pushed to the right edge. The method picks the icon and the name. The installed flag dims the
 * name, adds an error-colored note and disables the radio button. Selection state comes from
 * outside, and the row only reports a tap through onSelect.
 */
package ui.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import com.weather.react.R

// 支付方式单项（R 资源图标 + 文字 + RadioButton）
class PaymentMethodItem(
    val isSelected: Boolean,
    val onSelect: () -> Unit,
    val isInstalled: Boolean,
    val method: PaymentMethod
) {
    @Composable
    fun ColumnScope.Content() {
        // SpaceBetween with fillMaxWidth keeps the radio button at the trailing edge whatever the
        // length of the name; only the start side gets 16dp of padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Neither when has an else branch, so each new PaymentMethod case needs both an
                // icon and a name here.
                val iconRes = when (method) {
                    PaymentMethod.ALIPAY -> R.drawable.ic_launcher_alipay
                    PaymentMethod.WECHAT -> R.drawable.wechat_pay
                }
                val name = when (method) {
                    PaymentMethod.ALIPAY -> "支付宝"
                    PaymentMethod.WECHAT -> "微信支付"
                }
                // Padding is applied after size, so the 32dp box keeps 8dp on each side and the
                // icon is drawn in 16dp (32 − 2×8); the name also serves as the accessibility
                // description.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = name,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(8.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        name,
                        color = if (isInstalled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // An uninstalled method gets an extra error-colored line under its dimmed
                    // name.
                    if (!isInstalled) {
                        Text(
                            "未安装",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // Only the radio button reacts to taps, and disabling it when the app is not installed
            // blocks selecting that method.
            RadioButton(
                selected = isSelected,
                onClick = onSelect,
                enabled = isInstalled,
                colors = RadioButtonDefaults.colors(selectedColor = ChatThemeColors.accent)
            )
        }
    }
}
