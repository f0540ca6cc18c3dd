package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of membership/use-invite-code.
 */
data class UseInviteCodeData(
    @SerializedName("rewardDays") val rewardDays: Int? = null,
    @SerializedName("membershipExpiry") val membershipExpiry: String? = null
)
