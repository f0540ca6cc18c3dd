package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of membership/gift-card/redeem.
 */
data class RedeemGiftCardRequest(
    @SerializedName("code") val code: String
)
