package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST users/block.
 */
data class BlockUserRequest(
    @SerializedName("targetUserId") val targetUserId: String,
    @SerializedName("reason") val reason: String?,
    @SerializedName("source") val source: String?
)
