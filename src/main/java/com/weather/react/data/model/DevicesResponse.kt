package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 设备列表响应
 */
data class DevicesResponse(
    @SerializedName("devices") val devices: List<Device>
)
