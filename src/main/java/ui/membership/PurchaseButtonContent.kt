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

@Composable
internal fun RowScope.PurchaseButtonContent(
    processing: MutableState<Boolean>,
    tier: MutableState<MembershipTier?>,
    alipayInstalled: Boolean
) {
    // While processing, a spinner replaces the label. When no tier is selected, the button shows
    // nothing.
    if (processing.value) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
    } else {
        tier.value?.let { selected ->
            val price = formatPrice(selected.currentPrice)
            // The flag is true when Alipay or WeChat is installed; with neither, the label asks for
            // one instead of showing the price. A null duration leaves the label ending in "/ ".
            val text = if (!alipayInstalled) "请安装支付宝或微信" else "立即购买 ¥$price / ${selected.duration ?: ""}"
            Text(text, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
