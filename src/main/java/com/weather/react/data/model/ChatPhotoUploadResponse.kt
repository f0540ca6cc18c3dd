/*
 * Holds the JSON reply to a chat photo upload, with Gson mapping each key named in SerializedName
 * onto its property.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class ChatPhotoUploadResponse(
    @SerializedName("photoId") val photoId: String,
    @SerializedName("url") val url: String,
    @SerializedName("filename") val filename: String,
    @SerializedName("originalName") val originalName: String,
    @SerializedName("size") val size: Long,
    @SerializedName("type") val type: String
)
