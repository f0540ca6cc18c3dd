/*
 * Holds one page of friend requests together with its paging data.
 */
package com.weather.react.data.model

data class FriendRequestsResponse(
    val requests: List<FriendRequest>,
    val pagination: Pagination
)
