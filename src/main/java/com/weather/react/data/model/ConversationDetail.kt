/*
 * Carries one conversation from a JSON reply parsed by Gson, with the participant nested as its
 * own object.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only lastMessageAt may be null, yet Gson can leave a missing non-null key as null.
 */
data class ConversationDetail(
    @SerializedName("id") val id: String,
    @SerializedName("participant") val participant: ConversationParticipant,
    @SerializedName("lastMessage") val lastMessage: String,
    @SerializedName("lastMessageAt") val lastMessageAt: String?,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("status") val status: String,
    @SerializedName("canSendMessages") val canSendMessages: Boolean
)
