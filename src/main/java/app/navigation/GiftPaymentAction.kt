/*
 * Connects the gift membership purchase to payment. It creates a gift order on the Alipay or
 * WeChat endpoint, passes the returned payment data to the matching pay path, and reports the
 * order id or null through done. The work runs in the current back stack entry's lifecycle scope,
 * so it is cancelled when that entry is destroyed.
 */
package app.navigation

import android.app.Activity
import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.core.PayResult
import app.core.PaymentData
import app.core.ToastManager
import app.payment.payWithWeChat
import app.tasks.AlipayPayAction
import com.google.gson.Gson
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateGiftMembershipOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.membership.PaymentMethod

/**
 * Creates a gift membership order for the recipient on the chosen channel and pays it with the
 * Alipay/WeChat pay paths of the membership purchase. [done] gets the order id once the payment
 * reports success, otherwise null (failed order, cancelled or failed payment).
 */
class GiftPaymentAction(val nav: NavHostController) : (String, String, PaymentMethod, (String?) -> Unit) -> Unit {

    override fun invoke(productId: String, userId: String, method: PaymentMethod, done: (String?) -> Unit) {
        val context = nav.context
        // The Activity is found by unwrapping ContextWrapper base contexts until one is an
        // Activity; a chain without one gives null.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
        nav.currentBackStackEntry!!.lifecycleScope.launch {
            try {
                val alipay = method == PaymentMethod.ALIPAY
                val request = CreateGiftMembershipOrderRequest(userId, productId, if (alipay) "alipay" else "wechat", null)
                val resp = if (alipay) RetrofitClient.apiService.createGiftMembershipOrder(request)
                else RetrofitClient.apiService.createWeChatGiftMembershipOrder(request)
                val data = resp.data
                // Each failure branch shows a toast and then calls done(null): a failed or
                // data-less order here, a missing Activity, or a thrown exception.
                if (!resp.success || data?.paymentData == null) {
                    ToastManager.showError(context, resp.message ?: "创建订单失败")
                    done(null)
                } else if (activity == null) {
                    ToastManager.showError(context, "无法获取Activity上下文")
                    done(null)
                } else if (alipay) {
                    // For Alipay, paymentData is used as a string and the pay action runs on the
                    // IO dispatcher; only a successful result passes the order id.
                    val callback = { r: PayResult -> done(if (r.success) data.orderId else null) }
                    withContext(Dispatchers.IO, AlipayPayAction(activity, data.paymentData as String, callback, null, 22))
                } else {
                    val gson = Gson()
                    // For WeChat, paymentData is written back to JSON and read as PaymentData,
                    // which turns whatever shape it was parsed into into typed fields.
                    val payment = gson.fromJson(gson.toJson(data.paymentData), PaymentData::class.java)
                    payWithWeChat(activity, payment) { r -> done(if (r.isSuccess) data.orderId else null) }
                }
            } catch (e: Exception) {
                ToastManager.showError(context, "购买失败: " + e.message)
                done(null)
            }
        }
    }
}
