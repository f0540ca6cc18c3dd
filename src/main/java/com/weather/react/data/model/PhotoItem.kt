package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A photo on another user's profile.
 */
data class PhotoItem(
    @SerializedName("id") val id: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("status") val status: String? = null
)
