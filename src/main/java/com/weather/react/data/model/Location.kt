package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A point sent with a location message.
 */
data class Location(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
