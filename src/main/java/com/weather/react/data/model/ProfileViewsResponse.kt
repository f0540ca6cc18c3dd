package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's profile views.
 */
data class ProfileViewsResponse(
    @SerializedName("views") val views: List<InboxItem>,
    @SerializedName("stats") val stats: VisitorStats?,
    @SerializedName("pagination") val pagination: Pagination
)
