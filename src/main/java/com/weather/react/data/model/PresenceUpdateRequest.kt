package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/presence: "active" or "terminated".
 */
data class PresenceUpdateRequest(
    @SerializedName("state") val state: String
)
