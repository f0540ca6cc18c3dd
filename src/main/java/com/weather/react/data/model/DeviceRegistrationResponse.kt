package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 设备注册响应
 */
data class DeviceRegistrationResponse(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("message") val message: String? = null,
    @SerializedName("isNew") val isNew: Boolean? = null                 // 是否为新设备
)
