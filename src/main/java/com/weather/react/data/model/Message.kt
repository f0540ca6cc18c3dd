package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Chat message. The first ten components are in the order ChatActionCollector copies them.
 */
data class Message(
    @SerializedName("id") val id: String,
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("senderId") val senderId: String,
    @SerializedName("receiverId") val receiverId: String?,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("isRevoked") val isRevoked: Boolean? = null,
    @SerializedName("revokedAt") val revokedAt: String? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("photos") val photos: List<MessagePhoto>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("moderationStatus") val moderationStatus: String? = null,
    @SerializedName("sentAt") val sentAt: String? = null,
    @SerializedName("isSentByMe") val isSentByMe: Boolean = false,
    @SerializedName("isSending") val isSending: Boolean = false,
    @SerializedName("isFailed") val isFailed: Boolean = false,
    @SerializedName("isFlashRead") val isFlashRead: Boolean? = null,
    @SerializedName("isFlashTextConsumed") val isFlashTextConsumed: Boolean? = null,
    @SerializedName("isPhotoExpired") val isPhotoExpired: Boolean? = null,
    @SerializedName("photoExpiredMessage") val photoExpiredMessage: String? = null
)
