/*
 * Carries one invite code, which Gson fills from the JSON field "inviteCode".
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class GenerateInviteCodeData(
    @SerializedName("inviteCode")
    val inviteCode: String
)
