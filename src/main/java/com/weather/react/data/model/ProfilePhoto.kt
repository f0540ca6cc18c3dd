package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A photo of the own profile or report evidence.
 */
data class ProfilePhoto(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("type") val type: String? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("rejectReason") val rejectReason: String? = null,
    @SerializedName("uploadedAt") val uploadedAt: String? = null
)
