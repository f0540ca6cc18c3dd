package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Tokens and user returned by login, register and refresh.
 */
data class AuthData(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("user") val user: User,
    @SerializedName("profile") val profile: Profile? = null
)
