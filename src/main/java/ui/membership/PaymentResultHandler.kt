/*
 * Handles a payment result as a one-argument callback, where kind decides whether the argument is
 * a PayResult (0) or a PayResult2 (any other value). Both branches first clear loadingState. On
 * success they show a toast and launch giftMembershipCheckCoroutine in scope with the order ids,
 * resultState and both callbacks, so order confirmation runs after invoke returns. Failures only
 * produce toasts, except a PayResult status of "8000", which calls onPending directly.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.PayResult
import app.core.PayResult2
import app.core.ToastManager
import com.weather.react.data.model.MembershipTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 支付结果处理器
 */
class PaymentResultHandler(
    private val kind: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onPending: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val orderId: String,
    private val resultState: MutableState<MembershipTier?>,
    private val onConfirmed: (Any?, Any?, Any?, Any?) -> Unit,
    private val orderNo: String,
) : (Any?) -> Unit {
    /**
     * The casts below throw ClassCastException if p1 does not match what kind expects, for example
     * a PayResult2 passed with kind 0.
     */
    override operator fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val result = p1 as PayResult
                // Cleared before branching, so the loading indicator stops on every outcome,
                // including failures that only toast.
                loadingState.value = false
                val resultStatus = result.resultStatus
                val isSuccess = result.success
                println("💳 支付结果: resultStatus=$resultStatus, success=$isSuccess")
                
                if (isSuccess) {
                    ToastManager.showInfo(context, "支付成功，正在确认订单...")
                    val pendingBlock = onPending
                    scope.launch {
                        giftMembershipCheckCoroutine(orderId, context, pendingBlock, resultState, onConfirmed, orderNo)
                    }
                } else {
                    // This status is neither success nor failure: the user is told to check later
                    // and onPending runs, with no confirmation coroutine.
                    if (result.resultStatus == "8000") {
                        ToastManager.showInfo(context, "支付处理中，请稍后查看订单状态")
                        val pendingBlock = onPending
                        pendingBlock()
                    } else {
                        val errorMsg = result.getDisplayMessage()
                        ToastManager.showError(context, errorMsg)
                    }
                }
            }

            else -> {
                val result = p1 as PayResult2
                loadingState.value = false
                val errCode = result.errCode
                val isSuccess = result.isSuccess
                println("💳 微信支付结果: errCode=$errCode, success=$isSuccess")
                println("💳 支付描述: ${result.errMessage}")
                
                if (isSuccess) {
                    ToastManager.showInfo(context, "支付成功，正在确认订单...")
                    val pendingBlock = onPending
                    scope.launch {
                        giftMembershipCheckCoroutine(orderId, context, pendingBlock, resultState, onConfirmed, orderNo)
                    }
                } else {
                    // errCode -2 gets an info toast rather than an error. Every other failing code
                    // shows getDisplayMessage() as an error.
                    if (result.errCode == -2) {
                        ToastManager.showInfo(context, "已取消支付")
                    } else {
                        val displayMessage = result.getDisplayMessage()
                        ToastManager.showError(context, displayMessage)
                    }
                }
            }
        }
    }
}
