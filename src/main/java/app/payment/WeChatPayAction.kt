package app.payment

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.PayResult2
import app.core.PaymentData
import app.membership.WeChatPayHelper
import app.ui.main.LoadFiltersAction
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the prepaid order to WeChat (LoadFiltersAction.currentList); WXPayEntryActivity answers through
 * WeChatPayHelper.payCallback, here PaymentResultHandler2 in its WeChat (PayResult2) mode. A WeChat that
 * is missing or won't take the request is answered at once as a failure.
 */
class WeChatPayAction(
    val activity: Activity,
    val payment: PaymentData,
    val context: Context,
    val scope: CoroutineScope,
    val purchasing: MutableState<Boolean>,
    val orderId: String?,
    val service: MembershipService,
    val onSuccess: Function4<*, *, *, *, *>,
    val tier: MembershipTier,
    val onProcessing: () -> Unit,
    val continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        LoadFiltersAction().currentList(activity, payment, context, scope, purchasing, orderId, service,
            onSuccess as (String, String, String, String) -> Unit, tier, onProcessing)
    }
}

/** Sends [payment] to WeChat and answers [onResult]; a missing or refusing WeChat fails at once. */
fun payWithWeChat(activity: Activity, payment: PaymentData, onResult: (PayResult2) -> Unit) {
    val api = WeChatPayHelper.api
    if (api == null || !WeChatPayHelper.isWeChatInstalled(activity)) {
        onResult(PayResult2(-1, "未安装微信", false))
        return
    }
    WeChatPayHelper.payCallback = onResult
    val sent = api.sendPayReq(payment)
    if (!sent) {
        WeChatPayHelper.payCallback = null
        onResult(PayResult2(-4, "调起微信支付失败", false))
    }
}

/** Sends [payment] to WeChat as a PayReq; false when WeChat won't take it. */
fun IWXAPI.sendPayReq(payment: PaymentData): Boolean = sendReq(PayReq().apply {
    appId = payment.appId
    partnerId = payment.partnerId
    prepayId = payment.prepayId
    packageValue = payment.packageValue
    nonceStr = payment.nonceStr
    timeStamp = payment.timestamp
    sign = payment.sign
})
