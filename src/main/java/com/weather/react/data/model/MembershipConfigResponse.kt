/*
 * Response envelope for membership configuration, with a success flag, numeric code, message and
 * timestamp around the data payload.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * data is nullable, so success being true does not by itself guarantee a config payload.
 */
data class MembershipConfigResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: MembershipConfigData?,
    @SerializedName("timestamp") val timestamp: Long
)
