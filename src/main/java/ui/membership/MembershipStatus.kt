/*
 * An immutable snapshot of membership state, with the expiry kept as both raw and formatted text.
 */
package ui.membership

data class MembershipStatus(
    val isActive: Boolean,
    val productId: String?,
    val expiryDate: String?,
    val expiryDateFormatted: String?,
    val isAutoRenew: Boolean,
    val productType: String?
)
