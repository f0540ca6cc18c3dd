package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/invisible-to-user; action "add" or "remove".
 */
data class ToggleInvisibleToUserRequest(
    @SerializedName("targetUserId") val targetUserId: String,
    @SerializedName("action") val action: String
)
