package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A sponsor brand (own submission or list entry); status "pending" while under review.
 */
data class AltaTro(
    @SerializedName("id") val id: String,
    @SerializedName("brandName") val brandName: String,
    @SerializedName("brandUrl") val brandUrl: String?,
    @SerializedName("brandDescription") val brandDescription: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
