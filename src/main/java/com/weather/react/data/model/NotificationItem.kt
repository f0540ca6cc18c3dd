/*
 * Gson model of one notification: text, two enum classifications, read state, optional link and
 * payload.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, numbers inside data arrive as Double; createdAt stays unparsed.
 */
data class NotificationItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("type") val type: NotificationType,
    @SerializedName("category") val category: NotificationCategory,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("actionUrl") val actionUrl: String?,
    @SerializedName("data") val data: Map<String, Any>?,
    @SerializedName("createdAt") val createdAt: String
)
