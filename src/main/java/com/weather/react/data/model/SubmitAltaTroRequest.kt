package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of sponsor-brands/submit.
 */
data class SubmitAltaTroRequest(
    @SerializedName("brandName") val brandName: String,
    @SerializedName("brandUrl") val brandUrl: String?,
    @SerializedName("brandDescription") val brandDescription: String?,
    @SerializedName("logo") val logo: String?
)
