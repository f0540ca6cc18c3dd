/*
 * Gson-mapped response whose only field reads the JSON "momentId" value.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class CreateMomentResponse(
    @SerializedName("momentId") val momentId: String
)
