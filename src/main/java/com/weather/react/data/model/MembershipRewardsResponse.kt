package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 会员权益列表响应
 */
data class MembershipRewardsResponse(
    @SerializedName("items") val items: List<MembershipRewardRecord>,
    @SerializedName("pagination") val pagination: Pagination
)
