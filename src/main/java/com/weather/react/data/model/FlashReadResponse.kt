package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 标记已读响应
 */
data class FlashReadResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageId") val messageId: String,
    @SerializedName("isExpired") val isExpired: Boolean,
    @SerializedName("remainingSeconds") val remainingSeconds: Int,
    @SerializedName("flashExpireAt") val flashExpireAt: String? = null
)
