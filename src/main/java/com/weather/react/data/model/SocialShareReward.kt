/*
 * Tells whether a new share may be submitted, how many await review, and the latest submission's
 * date and status, both nullable.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class SocialShareReward(
    @SerializedName("canSubmit") val canSubmit: Boolean,
    @SerializedName("pendingCount") val pendingCount: Int,
    @SerializedName("lastSubmitDate") val lastSubmitDate: String?,
    @SerializedName("lastSubmitStatus") val lastSubmitStatus: String?
)
