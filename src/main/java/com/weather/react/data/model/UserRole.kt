package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * User role
 */
data class UserRole(
    @SerializedName("role")
    val role: String
)
