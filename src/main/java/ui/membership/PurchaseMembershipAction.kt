package ui.membership

import android.content.Context
import app.core.ToastManager
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService

/**
 * 购买会员后的订单确认协程体：确认成功则刷新会员状态并回调，否则提示并执行失败回调。
 */
private val PurchaseMembershipAction: suspend (
    orderId: String,
    membershipService: MembershipService,
    onPurchase: (String, String, String, String) -> Unit,
    tier: MembershipTier,
    context: Context,
    onFailure: () -> Unit,
) -> Unit = { orderId, membershipService, onPurchase, tier, context, onFailure ->
    if (MembershipUi.awaitOrderDelivery(orderId)) {
        // The membership state is reloaded before onPurchase runs. The price is passed formatted
        // with a ¥ prefix.
        membershipService.load()
        onPurchase("PURCHASE_MEMBERSHIP", "", tier.name, "¥${MembershipUi.formatPrice(tier.currentPrice)}")
    } else {
        // A false result shows a pending notice rather than an error, then onFailure runs.
        ToastManager.showWarningDefault(context, "订单确认中，请稍后查看")
        onFailure()
    }
}
