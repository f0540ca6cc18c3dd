package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/invisible-settings/update.
 */
data class UpdateInvisibleRequest(
    @SerializedName("muteNotifications") val muteNotifications: Boolean,
    @SerializedName("causeInvisible") val causeInvisible: Boolean,
    @SerializedName("infiniteInvisible") val infiniteInvisible: Boolean
)
