package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of auth/send-phone-code.
 */
data class SendSmsCodeRequest(
    @SerializedName("phone") val phone: String
)
