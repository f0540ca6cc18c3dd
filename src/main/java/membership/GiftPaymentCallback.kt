/*
 * invoke turns the loading flag off, then reads the success flag through the type that the chosen
 * constructor fixed. A result of the other type fails the cast with ClassCastException. A paid
 * result starts a coroutine in scope that waits on awaitOrderDelivery. An unpaid result only shows
 * a toast, so onSuccess never runs for it.
 */
package membership

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.PayResult
import app.core.PayResult2
import app.core.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.membership.awaitOrderDelivery

/**
 * The gift order's pay result (LoadFiltersAction.listOf/mult). As with PaymentResultHandler2, the
 * constructor's parameter order picks the result type: onSuccess third for Alipay (PayResult),
 * fifth for WeChat (PayResult2). A paid order is confirmed by polling its status; a delivered gift
 * shows its result (showResult, onPaymentResult) and runs onSuccess.
 */
class GiftPaymentCallback private constructor(
    val alipay: Boolean,
    val context: Context,
    val scope: CoroutineScope,
    val onLoading: MutableState<Boolean>,
    val orderId: String?,
    val onSuccess: () -> Unit,
    val showResult: MutableState<Boolean>,
    val onPaymentResult: (String, String, String, String) -> Unit,
    val recipientName: String
) : (Any?) -> Unit {

    /**
     * Here onSuccess comes fifth, after orderId, so alipay is false and the result is read as
     * PayResult2.
     */
    constructor(
        context: Context, scope: CoroutineScope, onLoading: MutableState<Boolean>, orderId: String?, onSuccess: () -> Unit,
        showResult: MutableState<Boolean>, onPaymentResult: (String, String, String, String) -> Unit, recipientName: String
    ) : this(false, context, scope, onLoading, orderId, onSuccess, showResult, onPaymentResult, recipientName)

    /**
     * Here onSuccess comes third, before onLoading, so alipay is true and the result is read as
     * PayResult.
     */
    constructor(
        context: Context, scope: CoroutineScope, onSuccess: () -> Unit, onLoading: MutableState<Boolean>, orderId: String?,
        showResult: MutableState<Boolean>, onPaymentResult: (String, String, String, String) -> Unit, recipientName: String
    ) : this(true, context, scope, onLoading, orderId, onSuccess, showResult, onPaymentResult, recipientName)

    override fun invoke(result: Any?) {
        onLoading.value = false
        val paid = if (alipay) (result as PayResult).success else (result as PayResult2).isSuccess
        when {
            paid -> {
                ToastManager.showInfo(context, "支付成功，正在确认订单...")
                scope.launch {
                    // When delivery is not confirmed, only a warning shows, and showResult,
                    // onPaymentResult and onSuccess are all skipped.
                    if (awaitOrderDelivery(orderId)) {
                        showResult.value = true
                        onPaymentResult("GIFT_MEMBERSHIP", recipientName, "", "")
                        onSuccess()
                    } else {
                        ToastManager.showWarningDefault(context, "订单确认中，请稍后查看")
                    }
                }
            }
            // This branch is reached only when the result is unpaid. A PayResult2 with errCode -2
            // gets the info toast instead of an error, and any other WeChat failure falls to the
            // else branch.
            result is PayResult2 && result.errCode == -2 -> ToastManager.showInfo(context, "支付已取消")
            result is PayResult -> ToastManager.showError(context, result.getDisplayMessage())
            else -> ToastManager.showError(context, (result as PayResult2).getDisplayMessage())
        }
    }
}
