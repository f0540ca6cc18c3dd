package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of conversations/{id}/messages/send.
 */
data class SendMessageRequest(
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("photos") val photos: List<String>? = null,
    @SerializedName("location") val location: Location? = null
)
