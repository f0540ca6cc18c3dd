package ui.membership

import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * These two mappings must stay exact inverses, so a tier round-trips through its product id. Null
 * and unknown tiers fall through to the else branch.
 */
fun getProductIdForTier(tier: String?): String = when (tier) {
    "monthly" -> "vip_monthly_dokki"
    "quarterly" -> "vip_quarterly_dokki"
    "yearly" -> "vip_yearly_dokki"
    "sponsor" -> "vip_sponsor_dokki_monthly"
    else -> ""
}

/**
 * A null or unrecognised product id maps to null.
 */
fun getTierForProductId(productId: String?): String? = when (productId) {
    "vip_monthly_dokki" -> "monthly"
    "vip_quarterly_dokki" -> "quarterly"
    "vip_yearly_dokki" -> "yearly"
    "vip_sponsor_dokki_monthly" -> "sponsor"
    else -> null
}

/**
 * A null order id returns false at once, with no request made.
 */
suspend fun awaitOrderDelivery(orderId: String?): Boolean {
    if (orderId == null) return false
    val maxAttempts = 10
    // Each attempt waits one second before asking, so the first check comes a second after the
    // call. Ten attempts give about ten seconds plus request time before giving up with false.
    for (attempt in 0 until maxAttempts) {
        try {
            delay(1000L) // poll every second
            val resp = RetrofitClient.apiService.getOrderStatus(orderId)
            // An unsuccessful response, a missing status or an unlisted status is not final and
            // leads to the next attempt.
            if (resp.success) {
                val status = resp.data?.status
                when (status) {
                    "delivered" -> return true
                    "failed", "cancelled" -> return false
                    // still being processed; keep polling
                    "pending", "paid" -> {}
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // ignore and retry, unless this was the last attempt
            if (attempt == maxAttempts - 1) return false
        }
    }
    return false
}

/**
 * Whole amounts print with no decimals, e.g. 30.0 gives "30". Other amounts round to two places,
 * and trailing zeros and a bare point are then stripped: 29.50 gives "29.5", and 19.999 rounds to
 * "20.00" and ends as "20".
 */
fun formatPrice(price: Double): String {
    if (price % 1.0 == 0.0) {
        return price.toInt().toString()
    }
    val formatted = String.format("%.2f", price)
    // Drop trailing zeros and a dangling decimal point
    return Regex("\\.?0+$").replace(formatted, "")
}
