package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope

/** Buys the selected tier with the chosen payment method (MembershipPurchaseAction kind 0). */
fun startOrder(
    selectedTier: MutableState<MembershipTier?>,
    coroutineScope: CoroutineScope,
    context: Context,
    orderLoading: MutableState<Boolean>,
    paymentMethod: MutableState<PaymentMethod>,
    onNavigateBack: () -> Unit,
    service: MembershipService,
    onStartPayment: ((Any?, Any?, Any?, Any?) -> Unit)?,
) {
    MembershipPurchaseAction(selectedTier, coroutineScope, context, orderLoading, paymentMethod, onNavigateBack, service, onStartPayment ?: { _, _, _, _ -> }).invoke()
}

@Composable
fun RestartDialogConfirmButton(onPay: () -> Unit, restartConfirmed: MutableState<Boolean>, showRestartDialog: MutableState<Boolean>) {
    TextButton(onClick = AgreementClickHandler(onPay, restartConfirmed, showRestartDialog, 3)) { Text("同意并购买") }
}

@Composable
fun RestartDialogDismissButton(showRestartDialog: MutableState<Boolean>) {
    TextButton(onClick = { showRestartDialog.value = false }) { Text("取消") }
}

@Composable
fun RestartDialogTitle() {
    Text("会员服务协议", fontWeight = FontWeight.Bold)
}

@Composable
fun RestartDialogText() {
    Text("购买前请阅读并同意《会员服务协议》")
}

/** The member's current plan: active or not, and until when. */
@Composable
fun CurrentMembershipCardContent(membership: MembershipStatus?) {
    Column(Modifier.padding(16.dp)) {
        if (membership?.isActive == true) {
            Text("当前会员：${getTierForProductId(membership.productId)?.let { tierLabel(it) } ?: "会员"}", fontWeight = FontWeight.Bold)
            membership.expiryDateFormatted?.let { Text("到期时间：$it", style = MaterialTheme.typography.bodySmall) }
        } else {
            Text("当前未开通会员", fontWeight = FontWeight.Bold)
        }
    }
}

private fun tierLabel(tier: String) = when (tier) {
    "monthly" -> "月度会员"
    "quarterly" -> "季度会员"
    "yearly" -> "年度会员"
    else -> "赞助会员"
}

