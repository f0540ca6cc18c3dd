package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A friend request the user sent.
 */
data class SentFriendRequest(
    @SerializedName("id") val id: String,
    @SerializedName("toUserId") val toUserId: String,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("processedAt") val processedAt: String? = null,
    @SerializedName("expiresAt") val expiresAt: String? = null,
    @SerializedName("user") val user: FriendUser?
)
