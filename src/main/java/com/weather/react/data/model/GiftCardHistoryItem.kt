package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 兑换历史项数据模型
 */
data class GiftCardHistoryItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("durationMonths")
    val durationMonths: Int?,
    @SerializedName("durationMinutes")
    val durationMinutes: Int?,
    @SerializedName("usedAt")
    val usedAt: String
)
