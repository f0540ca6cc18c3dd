/*
 * Renders the content of a gift-purchase button inside a Row: a white 24dp spinner while loading,
 * a fixed prompt when no tier is chosen, an install prompt when the payment app is missing, and
 * otherwise the tier name with its formatted price. Reading isLoading and tier during composition
 * makes changes to either recompose the label, while isInstalled is a plain value fixed per
 * instance.
 */
package ui.membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.data.model.MembershipTier

class GiftPriceLabel(
    val isLoading: MutableState<Boolean>,
    val tier: MutableState<MembershipTier?>,
    val isInstalled: Boolean
) {
    @Composable
    fun RowScope.Content() {
        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
        } else {
            val currentTier = tier.value
            if (currentTier != null) {
                val formattedPrice = formatPrice(currentTier.currentPrice)
                // Install state takes priority, so the price is formatted but not shown when not
                // installed; a null tier name leaves a blank before the slash.
                val label = if (!isInstalled) {
                    "请安装支付宝"
                } else {
                    "赠送 ${currentTier.name ?: ""} / ¥$formattedPrice"
                }
                Text(label, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            } else {
                Text("选择套餐", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
