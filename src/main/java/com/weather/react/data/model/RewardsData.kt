package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 奖励数据
 */
data class RewardsData(
    @SerializedName("newUser")
    val newUser: NewUserReward,
    @SerializedName("ad")
    val ad: AdReward,
    @SerializedName("invite")
    val invite: InviteReward,
    @SerializedName("socialShare")
    val socialShare: SocialShareReward
)
