/*
 * Turns a payment SDK callback into UI feedback and, on success, into an order-confirmation
 * coroutine. A mode, fixed by which secondary constructor is used, decides how the result is read.
 * Mode 0 casts it to PayResult with a string status, and mode 1 casts it to PayResult2 with an
 * integer error code. Both paths clear the loading flag, log the result and show a toast. On
 * success they launch PurchaseMembershipAction with the order number, service, callback, tier,
 * onProcessing and a trailing flag equal to the mode.
 */
package ui.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.PayResult
import app.core.PayResult2
import app.core.ToastManager
import com.weather.react.data.model.MembershipTier
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The private primary constructor stores mode; callers pick it only through parameter order, since
 * onProcessing as the last argument yields mode 1 and as the third yields mode 0.
 */
class PaymentResultHandler2 private constructor(
    val mode: Int,
    val context: Context,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val orderNo: String?,
    val membershipService: MembershipService,
    val onSuccess: Function4<*, *, *, *, *>,
    val tier: MembershipTier,
    val onProcessing: () -> Unit
) : (Any?) -> Unit {

    constructor(
        context: Context,
        scope: CoroutineScope,
        loadingState: MutableState<Boolean>,
        orderNo: String?,
        membershipService: MembershipService,
        onSuccess: Function4<*, *, *, *, *>,
        tier: MembershipTier,
        onProcessing: () -> Unit
    ) : this(1, context, scope, loadingState, orderNo, membershipService, onSuccess, tier, onProcessing)

    constructor(
        context: Context,
        scope: CoroutineScope,
        onProcessing: () -> Unit,
        loadingState: MutableState<Boolean>,
        orderNo: String?,
        membershipService: MembershipService,
        onSuccess: Function4<*, *, *, *, *>,
        tier: MembershipTier
    ) : this(0, context, scope, loadingState, orderNo, membershipService, onSuccess, tier, onProcessing)

    /**
     * The result arrives untyped and is cast without a check, so a null or a result of the other
     * mode's type makes the cast throw.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val payResult = result as PayResult
                // Loading is cleared before any branch is taken, so the spinner stops on success,
                // pending and failure alike.
                loadingState.value = false
                val success = payResult.success
                println("💳 支付结果: resultStatus=${payResult.resultStatus}, success=$success")
                println("💳 支付备注: ${payResult.memo}")
                when {
                    success -> {
                        ToastManager.showInfo(context, "支付成功，正在确认订单...")
                        scope.launch(block = PurchaseMembershipAction(orderNo, membershipService, onSuccess, tier, context, onProcessing, 0))
                    }

                    // This is checked only after success, so a successful result never reaches it;
                    // it confirms nothing itself and defers to onProcessing.
                    payResult.resultStatus == "8000" -> {
                        ToastManager.showInfo(context, "支付处理中，请稍后查看订单状态")
                        onProcessing()
                    }

                    else -> {
                        // Every other status ends here with the result's own display message; no
                        // retry or callback follows.
                        ToastManager.showError(context, payResult.getDisplayMessage())
                    }
                }
            }

            else -> {
                val payResult = result as PayResult2
                loadingState.value = false
                println("💳 微信支付结果: errCode=${payResult.errCode}, success=${payResult.isSuccess}")
                println("💳 支付描述: ${payResult.errMessage}")
                when {
                    payResult.isSuccess -> {
                        ToastManager.showInfo(context, "支付成功，正在确认订单...")
                        scope.launch(block = PurchaseMembershipAction(orderNo, membershipService, onSuccess, tier, context, onProcessing, 1))
                    }

                    // A code of -2 shows only the cancellation toast, with no error toast and no
                    // onProcessing call; this mode has no pending branch of its own.
                    payResult.errCode == -2 -> {
                        ToastManager.showInfo(context, "支付已取消")
                    }

                    else -> {
                        ToastManager.showError(context, payResult.getDisplayMessage())
                    }
                }
            }
        }
    }

}
