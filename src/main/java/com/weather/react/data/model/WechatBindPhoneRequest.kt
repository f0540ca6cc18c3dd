/*
 * Pairs WeChat identifiers with a phone number and code, serialized by Gson under the annotated
 * keys.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * deviceId defaults to null, so callers can leave it out.
 */
data class WechatBindPhoneRequest(
    @SerializedName("openId") val openId: String,
    @SerializedName("unionId") val unionId: String?,
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("deviceId") val deviceId: String? = null
)
