package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 半隐身设置响应
 */
data class IncognitoVisitSettingsResponse(
    @SerializedName("enableIncognitoVisit")
    val enableIncognitoVisit: Boolean,
    @SerializedName("isMember")
    val isMember: Boolean?,
    @SerializedName("membershipExpiry")
    val membershipExpiry: String?
)
