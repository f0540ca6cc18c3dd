package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of moments.
 */
data class MomentsResponse(
    @SerializedName("moments") val moments: List<Moment>?,
    @SerializedName("pagination") val pagination: Pagination?
)
