package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the block list; both parts may be absent.
 */
data class BlockedUsersResponse(
    @SerializedName("list") val list: List<BlockedUser>?,
    @SerializedName("pagination") val pagination: Pagination?
)
