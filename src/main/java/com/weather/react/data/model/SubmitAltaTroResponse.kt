package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of sponsor-brands/submit.
 */
data class SubmitAltaTroResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String?
)
