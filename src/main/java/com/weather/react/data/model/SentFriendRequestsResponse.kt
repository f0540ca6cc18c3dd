package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of sent friend requests.
 */
data class SentFriendRequestsResponse(
    @SerializedName("requests") val requests: List<SentFriendRequest>,
    @SerializedName("pagination") val pagination: Pagination
)
