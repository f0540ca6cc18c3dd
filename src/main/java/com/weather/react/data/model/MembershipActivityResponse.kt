/*
 * Gson wrapper holding the "rewards" block of a membership activity response.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MembershipActivityResponse(
    @SerializedName("rewards")
    val rewards: RewardsData
)
