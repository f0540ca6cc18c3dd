package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 广告观看历史响应
 */
data class AdViewHistoryResponse(
    @SerializedName("items")
    val items: List<AdViewHistoryItem>,
    @SerializedName("pagination")
    val pagination: Pagination
)
