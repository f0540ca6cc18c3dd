package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One profile view: the viewed user and when.
 */
data class InboxItem(
    @SerializedName("id") val id: String,
    @SerializedName("user") val user: VisitorUser,
    @SerializedName("viewedAt") val viewedAt: String,
    @SerializedName("source") val source: String? = null,
    @SerializedName("distance") val distance: Double? = null,
    @SerializedName("distanceText") val distanceText: String? = null
)
