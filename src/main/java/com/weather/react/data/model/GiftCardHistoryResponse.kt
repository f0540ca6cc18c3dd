package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 兑换历史响应数据
 */
data class GiftCardHistoryResponse(
    @SerializedName("items")
    val items: List<GiftCardHistoryItem>,
    @SerializedName("pagination")
    val pagination: Pagination
)
