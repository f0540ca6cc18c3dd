/*
 * Holds WeChat payment parameters that Gson reads from JSON keys matching each property name.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, timestamp included, and is kept exactly as parsed.
 */
data class WeChatPaymentData(
    @SerializedName("appId") val appId: String,
    @SerializedName("partnerId") val partnerId: String,
    @SerializedName("prepayId") val prepayId: String,
    @SerializedName("packageValue") val packageValue: String,
    @SerializedName("nonceStr") val nonceStr: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("sign") val sign: String,
)
