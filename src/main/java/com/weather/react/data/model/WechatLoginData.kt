package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of WeChat login: tokens, or needBindPhone with the WeChat identity to bind.
 */
data class WechatLoginData(
    @SerializedName("needBindPhone") val needBindPhone: Boolean,
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("user") val user: User?,
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("wechatInfo") val wechatInfo: WechatInfo? = null
)
