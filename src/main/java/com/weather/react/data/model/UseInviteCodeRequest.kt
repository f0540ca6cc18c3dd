package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of membership/use-invite-code.
 */
data class UseInviteCodeRequest(
    @SerializedName("code") val code: String
)
