package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 广告奖励信息
 */
data class AdReward(
    @SerializedName("todayViewCount")
    val todayViewCount: Int,
    @SerializedName("maxDailyViews")
    val maxDailyViews: Int,
    @SerializedName("remainingViews")
    val remainingViews: Int,
    @SerializedName("todayRewardMinutes")
    val todayRewardMinutes: Int
)
