package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 广告观看统计
 */
data class AdViewStats(
    @SerializedName("completedViews")
    val completedViews: Int,
    @SerializedName("remainingViews")
    val remainingViews: Int,
    @SerializedName("totalRewardMinutes")
    val totalRewardMinutes: Int,
    @SerializedName("canWatchMore")
    val canWatchMore: Boolean,
    @SerializedName("dailyLimit")
    val dailyLimit: Int
)
