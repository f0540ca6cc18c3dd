package com.weather.react.data.model

/**
 * Verify change phone code request
 */
data class VerifyChangePhoneCodeRequest(
    val phone: String,
    val code: String,
    val step: String
)
