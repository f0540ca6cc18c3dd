/*
 * Request body naming, by id, the participant to start a conversation with.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class CreateConversationRequest(
    @SerializedName("participantId") val participantId: String
)
