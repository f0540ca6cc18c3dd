package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * user/profile-visitors/unread-count.
 */
data class UnreadVisitorsCountResponse(
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("visitors") val visitors: List<VisitorItem>? = null
)
