package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A user on the block list.
 */
data class BlockedUser(
    @SerializedName("id") val id: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("blockedAt") val blockedAt: String? = null
)
