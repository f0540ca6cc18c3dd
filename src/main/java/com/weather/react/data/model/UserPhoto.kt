package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户照片
 */
data class UserPhoto(
    @SerializedName("id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("url") val url: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("sortOrder") val sortOrder: Int,
    @SerializedName("type") val type: String,
    @SerializedName("status") val status: String,
    @SerializedName("rejectReason") val rejectReason: String?,
    @SerializedName("uploadedAt") val uploadedAt: String,
    @SerializedName("verifiedAt") val verifiedAt: String?,
    @SerializedName("aiPrompt") val aiPrompt: String? = null,
    @SerializedName("aiEnhancedUrl") val aiEnhancedUrl: String? = null
)
