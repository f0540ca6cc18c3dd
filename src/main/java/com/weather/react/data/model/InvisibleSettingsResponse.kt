package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 隐身设置响应
 */
data class InvisibleSettingsResponse(
    @SerializedName("enableInvisible")
    val enableInvisible: Boolean,
    @SerializedName("enableInvisibleToNearby")
    val enableInvisibleToNearby: Boolean,
    @SerializedName("enableInvisibleToSpecific")
    val enableInvisibleToSpecific: Boolean,
    @SerializedName("isMember")
    val isMember: Boolean?,
    @SerializedName("membershipExpiry")
    val membershipExpiry: String?
)
