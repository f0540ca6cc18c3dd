/*
 * Lays out the two payment options as a padded column, building each row with PaymentMethodItem
 * and that method's availability flag. Which row shows as selected is derived from the single
 * selectedMethod, so at most one is marked. Taps go through an ActionFunction built from a number,
 * the shared callback, that method's availability and the context.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.ActionFunction

class PaymentMethodSelector(
    val selectedMethod: PaymentMethod,
    val isAlipayAvailable: Boolean,
    val onMethodSelected: (PaymentMethod) -> Unit,
    val context: Context,
    val isWechatAvailable: Boolean
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val isAlipaySelected = selectedMethod == PaymentMethod.ALIPAY
            PaymentMethodItem(
                PaymentMethod.ALIPAY,
                isAlipaySelected,
                isAlipayAvailable,
                remember(onMethodSelected, context) {
                    ActionFunction(1, onMethodSelected, isAlipayAvailable, context)
                }.let { action -> { action.invoke() } }
            )
            val isWechatSelected = selectedMethod == PaymentMethod.WECHAT
            PaymentMethodItem(
                PaymentMethod.WECHAT,
                isWechatSelected,
                isWechatAvailable,
                remember(onMethodSelected, context) {
                    ActionFunction(2, onMethodSelected, isWechatAvailable, context)
                }.let { action -> { action.invoke() } }
            )
        }
    }
}
