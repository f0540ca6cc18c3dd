/*
 * Holds one friend request from another user, with its status and times.
 */
package com.weather.react.data.model

/**
 * The processed and expiry times default to null, and the status stays a raw String.
 */
data class FriendRequest(
    val id: String,
    val fromUserId: String,
    val message: String?,
    val status: String,
    val createdAt: String,
    val processedAt: String? = null,
    val expiresAt: String? = null,
    val user: FriendUser?
)
