package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of upload/moment.
 */
data class MomentPhotoUploadResponse(
    @SerializedName("url") val url: String,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("type") val type: String? = null
)
