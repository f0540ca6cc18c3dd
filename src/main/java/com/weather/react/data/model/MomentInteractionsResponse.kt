package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of moment interactions.
 */
data class MomentInteractionsResponse(
    @SerializedName("interactions") val interactions: List<MomentInteraction>,
    @SerializedName("pagination") val pagination: Pagination?
)
