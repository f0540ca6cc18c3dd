/*
 * Carries a latitude and longitude pair as a Gson-serialized request body, with an optional
 * address map and mock-location flag defaulting to null.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class UpdateLocationRequest(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("address")
    val address: Map<String, String>? = null,
    @SerializedName("isUsingMockLocation")
    val isUsingMockLocation: Boolean? = null
)
