package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of auth/wechat/login.
 */
data class WechatLoginRequest(
    @SerializedName("code") val code: String,
    @SerializedName("deviceId") val deviceId: String? = null
)
