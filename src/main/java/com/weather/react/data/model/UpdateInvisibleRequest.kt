package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/invisible-settings/update.
 */
data class UpdateInvisibleRequest(
    @SerializedName("enableInvisible") val muteNotifications: Boolean,
    @SerializedName("enableInvisibleToNearby") val causeInvisible: Boolean,
    @SerializedName("enableInvisibleToSpecific") val infiniteInvisible: Boolean
)
