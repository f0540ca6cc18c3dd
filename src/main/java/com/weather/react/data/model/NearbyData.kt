/*
 * Gson model pairing a nullable Profile list with nullable Pagination.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class NearbyData(
    @SerializedName("users") val users: List<Profile>?,
    @SerializedName("pagination") val pagination: Pagination?
)
