package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of user/wechat/unbind.
 */
data class WechatUnbindData(
    @SerializedName("user") val user: User?
)
