/*
 * Gson model with one Boolean read from the JSON key canClaim.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class NewUserReward(
    @SerializedName("canClaim") val canClaim: Boolean
)
