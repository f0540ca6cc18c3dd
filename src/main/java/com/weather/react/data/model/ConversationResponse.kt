/*
 * Single-conversation payload with the same participant and status as a list entry, plus
 * canSendMessages, but no message or unread fields.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("participant") val participant: ConversationParticipant,
    @SerializedName("status") val status: String,
    @SerializedName("canSendMessages") val canSendMessages: Boolean
)
