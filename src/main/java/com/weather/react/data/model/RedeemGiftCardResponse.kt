package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 卡密兑换响应数据类
 */
data class RedeemGiftCardResponse(
    @SerializedName("durationMonths")
    val durationMonths: Int?,
    @SerializedName("durationMinutes")
    val durationMinutes: Int?,
    @SerializedName("newExpiry")
    val newExpiry: String
)
