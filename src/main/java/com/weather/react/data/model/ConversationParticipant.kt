/*
 * Describes the other party of a conversation, nested as a JSON object in both ConversationItem
 * and ConversationResponse.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and nickname are non-nullable.
 */
data class ConversationParticipant(
    @SerializedName("id") val id: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("distanceText") val distanceText: String?
)
