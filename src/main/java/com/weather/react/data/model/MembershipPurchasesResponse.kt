package com.weather.react.data.model

/**
 * 会员购买记录响应
 */
data class MembershipPurchasesResponse(
    val memberships: List<MembershipPurchase>,
    val pagination: Pagination
)
