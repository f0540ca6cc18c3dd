package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of upload/avatar and upload/image.
 */
data class AvatarUploadResponse(
    @SerializedName("url") val url: String,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("faceDetection") val faceDetection: FaceDetection? = null,
    @SerializedName("bodyDetection") val bodyDetection: BodyDetection? = null
)
