package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 人体检测结果
 */
data class BodyDetection(
    @SerializedName("hasBody") val hasBody: Boolean,
    @SerializedName("bodyCount") val bodyCount: Int,
    @SerializedName("detected") val detected: Boolean
)
