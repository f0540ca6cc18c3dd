package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * User photos response
 */
data class UserPhotosResponse(
    @SerializedName("items")
    val items: List<UserPhoto>,
    @SerializedName("pagination")
    val pagination: Pagination
)
