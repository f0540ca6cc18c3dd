/*
 * Is itself a suspend function of a CoroutineScope, so callers can run it as a coroutine body.
 * orderId goes to awaitOrderDelivery even when it is null.
 */
package ui.membership

import android.content.Context
import app.core.ToastManager
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope

/**
 * 购买会员后的订单确认协程体：确认成功则刷新会员状态并回调，否则提示并执行失败回调。
 * [mode] says which pay channel reported success (0 Alipay, 1 WeChat); both confirm the same way.
 */
class PurchaseMembershipAction(
    val orderId: String?,
    val membershipService: MembershipService,
    val onPurchase: Function4<*, *, *, *, *>,
    val tier: MembershipTier,
    val context: Context,
    val onFailure: () -> Unit,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (awaitOrderDelivery(orderId)) {
            // Membership state is reloaded first, so onPurchase fires only after load() returns.
            membershipService.load()
            // onPurchase is stored untyped and cast to a four-string callback on call; the price
            // string is ¥ followed by formatPrice of currentPrice.
            @Suppress("UNCHECKED_CAST")
            (onPurchase as (String, String, String, String) -> Unit)("PURCHASE_MEMBERSHIP", "", tier.name, "¥${formatPrice(tier.currentPrice)}")
        } else {
            ToastManager.showWarningDefault(context, "订单确认中，请稍后查看")
            onFailure()
        }
    }
}
