package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/change-phone.
 */
data class ChangePhoneRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)
