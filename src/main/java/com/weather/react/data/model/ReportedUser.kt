package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 被举报用户信息
 */
data class ReportedUser(
    @SerializedName("userId")
    val userId: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("avatar")
    val avatar: String?
)
