/*
 * Login request body for Gson, with a phone number and a code; deviceId is optional and defaults
 * to null.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("deviceId")
    val deviceId: String? = null
)
