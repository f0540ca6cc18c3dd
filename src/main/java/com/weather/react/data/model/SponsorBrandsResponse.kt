package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of sponsor brands.
 */
data class SponsorBrandsResponse(
    @SerializedName("brands") val brands: List<AltaTro>,
    @SerializedName("pagination") val pagination: Pagination
)
