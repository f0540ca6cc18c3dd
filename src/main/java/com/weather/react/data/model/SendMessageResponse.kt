package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * The stored message as the server returns it after a send.
 */
data class SendMessageResponse(
    @SerializedName("id") val id: String,
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("senderId") val senderId: String,
    @SerializedName("receiverId") val receiverId: String?,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("photos") val photos: List<MessagePhoto>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("moderationStatus") val moderationStatus: String? = null,
    @SerializedName("sentAt") val sentAt: String? = null
)
