package ui.membership

/** What a payment bought, as the payment result card shows it. */
enum class MembershipCardType { SELF_MEMBERSHIP, GIFT_MEMBERSHIP, POINTS_RECHARGE }
