package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 撤回消息响应
 */
data class RevokeMessageResponse(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("messageId") val messageId: String,
    @SerializedName("content") val content: String,
    @SerializedName("revokedAt") val revokedAt: String
)
