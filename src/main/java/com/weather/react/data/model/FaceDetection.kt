package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 人脸检测结果
 */
data class FaceDetection(
    @SerializedName("hasFace") val hasFace: Boolean,
    @SerializedName("faceCount") val faceCount: Int,
    @SerializedName("detected") val detected: Boolean
)
