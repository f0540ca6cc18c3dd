package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * notifications/unread-count.
 */
data class UnreadCountResponse(
    @SerializedName("count") val count: Int
)
