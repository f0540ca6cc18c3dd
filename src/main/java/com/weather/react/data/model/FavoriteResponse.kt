/*
 * Carries the favorited state and an optional message, read by Gson from JSON.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class FavoriteResponse(
    @SerializedName("isFavorited") val isFavorited: Boolean,
    @SerializedName("message") val message: String? = null
)
