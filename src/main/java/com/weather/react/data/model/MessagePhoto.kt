/*
 * Holds one photo attached to a message, with each field read by Gson from the JSON key named in
 * SerializedName.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults, such as status being approved, take effect when this constructor is called directly.
 */
data class MessagePhoto(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: Int? = null,
    @SerializedName("status")
    val status: String? = "approved",
    @SerializedName("rejectReason")
    val rejectReason: String? = null,
    @SerializedName("uploadedAt")
    val uploadedAt: String? = null,
)
