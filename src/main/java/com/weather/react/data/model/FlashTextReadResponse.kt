/*
 * Holds Gson's result for reading a flash text message: the text content, whether it has been
 * consumed, and an optional time of reading.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only the read time is optional; it defaults to null when not given.
 */
data class FlashTextReadResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageId") val messageId: String,
    @SerializedName("isConsumed") val isConsumed: Boolean,
    @SerializedName("content") val content: String,
    @SerializedName("flashTextReadAt") val flashTextReadAt: String? = null
)
