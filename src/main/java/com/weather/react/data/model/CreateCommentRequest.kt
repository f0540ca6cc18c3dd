/*
 * Request body that Gson serializes when a comment is posted.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both reply fields default to null, so callers may pass content alone.
 */
data class CreateCommentRequest(
    @SerializedName("content") val content: String,
    @SerializedName("replyToCommentId") val replyToCommentId: String? = null,
    @SerializedName("replyToUserId") val replyToUserId: String? = null
)
