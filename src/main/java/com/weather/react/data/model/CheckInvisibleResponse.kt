/*
 * Wraps a single boolean that Gson reads from the isInvisibleTo key.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class CheckInvisibleResponse(
    @SerializedName("isInvisibleTo")
    val isInvisibleTo: Boolean
)
