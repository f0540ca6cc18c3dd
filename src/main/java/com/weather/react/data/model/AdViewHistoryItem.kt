package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 广告观看历史项
 */
data class AdViewHistoryItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("transId")
    val transId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("rewardName")
    val rewardName: String,
    @SerializedName("rewardAmount")
    val rewardAmount: Int,
    @SerializedName("rewardGranted")
    val rewardGranted: Boolean,
    @SerializedName("failReason")
    val failReason: String? = null,
    @SerializedName("createdAt")
    val createdAt: String
)
