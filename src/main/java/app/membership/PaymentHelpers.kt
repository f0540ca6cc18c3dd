package app.membership

import androidx.compose.runtime.MutableState
import ui.membership.getProductIdForTier

/** The Alipay result handler is PaymentResultHandler2 built in its mode 0 (PayResult) shape. */
typealias AlipayResultCallback = ui.membership.PaymentResultHandler2

fun setPurchasing(purchasing: MutableState<Boolean>, value: Boolean) {
    purchasing.value = value
}

/** The order endpoints take the tier's product id. */
fun toApiTierType(type: String?): String = getProductIdForTier(type)
