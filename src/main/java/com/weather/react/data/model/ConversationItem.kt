/*
 * Maps one JSON conversation list entry to Kotlin through Gson, with each key fixed by
 * @SerializedName.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only lastMessageAt may be null; participant is parsed as a nested object.
 */
data class ConversationItem(
    @SerializedName("id") val id: String,
    @SerializedName("participant") val participant: ConversationParticipant,
    @SerializedName("lastMessage") val lastMessage: String,
    @SerializedName("lastMessageAt") val lastMessageAt: String?,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("status") val status: String
)
