/*
 * Holds the JSON fields Gson reads from a screenshot notice on a flash message, mapping each key
 * to the property of the same name.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * All four fields are non-null Strings, and the timestamp is kept as raw text.
 */
data class FlashScreenshotNotifyResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageId") val messageId: String,
    @SerializedName("screenshotById") val screenshotById: String,
    @SerializedName("screenshotAt") val screenshotAt: String
)
