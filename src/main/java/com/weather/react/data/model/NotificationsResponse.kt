/*
 * Holds one page of notifications with the unread total and its pagination details.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationItem>,
    @SerializedName("unreadCount")
    val unreadCount: Int,
    @SerializedName("pagination")
    val pagination: Pagination
)
