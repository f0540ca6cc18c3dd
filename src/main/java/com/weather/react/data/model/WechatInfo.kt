/*
 * WeChat account details from JSON; only openId is non-null, while unionId, nickname and avatar
 * may be missing.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class WechatInfo(
    @SerializedName("openId") val openId: String,
    @SerializedName("unionId") val unionId: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?
)
