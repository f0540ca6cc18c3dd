/*
 * Writes the chosen channel into channelState. Alipay wins when both flags are set and is also the
 * fallback when neither is set.
 */
package ui.membership

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.PaymentChannelSetter(
    useAlipay: Boolean,
    useWechat: Boolean,
    channelState: MutableState<PaymentMethod>
) {
    channelState.value = when {
        useAlipay -> PaymentMethod.ALIPAY
        useWechat -> PaymentMethod.WECHAT
        else -> PaymentMethod.ALIPAY
    }
}
