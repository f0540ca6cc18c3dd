package ui.membership

/** What a payment bought, as the payment_success route's "type" argument names it. */
enum class MediaData { GIFT_MEMBERSHIP, PURCHASE_MEMBERSHIP, OTHER }
