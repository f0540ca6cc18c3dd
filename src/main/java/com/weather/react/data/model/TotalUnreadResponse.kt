package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Total unread messages over all conversations.
 */
data class TotalUnreadResponse(
    @SerializedName("totalUnread") val totalUnread: Int
)
