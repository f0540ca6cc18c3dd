/*
 * Waits for orderId to be delivered, then reports the gift purchase through onPaymentSuccess under
 * resultOrderId, or shows a warning toast and calls onFailure.
 */
package ui.membership

import android.content.Context
import app.core.ToastManager
import com.weather.react.data.model.MembershipTier

/**
 * 轮询订单交付状态：交付成功后回传 onPaymentSuccess；
 * 未交付时提示稍后查看并调用 onFailure。
 */
suspend fun giftMembershipCheckCoroutine(
    orderId: String,
    context: Context,
    onFailure: () -> Unit,
    giftMembershipTier: androidx.compose.runtime.MutableState<MembershipTier?>,
    onPaymentSuccess: (orderType: String, orderId: String, tierText: String, priceText: String) -> Unit,
    resultOrderId: String
) {
    // The order polled is orderId, while the ID reported on success is resultOrderId, so the two
    // may differ.
    val delivered = awaitOrderDelivery(orderId)
    if (delivered) {
        // 仅在交付成功后回传支付结果
        val tier = giftMembershipTier.value
        // With no tier held at that point, neither callback runs and the caller gets no result.
        if (tier != null) {
            onPaymentSuccess(
                "GIFT_MEMBERSHIP",
                resultOrderId,
                tier.name,
                "¥${formatPrice(tier.currentPrice)}"
            )
        }
    } else {
        ToastManager.showWarningDefault(
            context,
            "订单确认中，请稍后查看"
        )
        onFailure()
    }
}
