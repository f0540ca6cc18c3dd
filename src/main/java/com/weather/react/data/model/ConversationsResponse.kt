/*
 * Wraps one page of ConversationItem entries together with the Pagination object from the same
 * JSON reply.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class ConversationsResponse(
    @SerializedName("items") val items: List<ConversationItem>,
    @SerializedName("pagination") val pagination: Pagination
)
