package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a moment's comments.
 */
data class MomentCommentsResponse(
    @SerializedName("comments") val comments: List<MomentComment>,
    @SerializedName("total") val total: Int,
    @SerializedName("pagination") val pagination: Pagination?
)
