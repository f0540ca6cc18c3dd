/*
 * Gson envelope for a nearby lookup: success flag, numeric code, optional NearbyData.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class NearbyResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: NearbyData?
)
