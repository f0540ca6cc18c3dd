package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The gift-card form: the 12-character code (XXXX-XXXX-XXXX) and the redeem button. */
@Composable
fun RedeemGiftCardContent(
    isLoading: Boolean,
    giftCardInput: String,
    isValid: Boolean,
    paddingValues: PaddingValues,
    onGiftCardInputChange: (String) -> Unit,
    onRedeem: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("输入礼品卡兑换码", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        OutlinedTextField(
            value = giftCardInput,
            onValueChange = onGiftCardInputChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("XXXX-XXXX-XXXX") },
            singleLine = true,
            enabled = !isLoading
        )
        Text("兑换码为12位字母或数字，兑换成功后会员时长立即到账", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Button(
            onClick = onRedeem,
            enabled = isValid,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            with(RedeemButtonContent(mutableStateOf(isLoading))) { Content() }
        }
    }
}
