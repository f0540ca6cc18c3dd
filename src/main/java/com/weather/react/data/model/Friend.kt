/*
 * Holds one friend entry and that friend's nested user profile.
 */
package com.weather.react.data.model

/**
 * Both the remark and the nested profile may be null.
 */
data class Friend(
    val id: String,
    val friendId: String,
    val remark: String?,
    val createdAt: String,
    val friend: FriendUser?
)
