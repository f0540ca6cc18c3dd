package app.membership

import android.app.Activity
import android.content.Context
import app.core.PayResult2
import app.core.PaymentData
import app.payment.payWithWeChat
import com.tencent.mm.opensdk.openapi.IWXAPI

/** WeChat Pay hand-off: the API handle and the callback WXPayEntryActivity answers once. */
object WeChatPayHelper {
    var api: IWXAPI? = null

    var payCallback: ((PayResult2) -> Unit)? = null

    fun isWeChatInstalled(context: Context): Boolean = api?.isWXAppInstalled == true

    fun pay(activity: Activity, params: PaymentData, callback: (PayResult2) -> Unit) = payWithWeChat(activity, params, callback)
}
