package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * config/system-status: maintenance flag and notice.
 */
data class SystemStatus(
    @SerializedName("isMaintenance") val isMaintenance: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("estimatedEndTime") val estimatedEndTime: String? = null
)
