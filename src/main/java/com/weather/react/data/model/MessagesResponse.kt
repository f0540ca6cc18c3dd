/*
 * Wraps one page of messages together with the pagination data returned alongside it.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MessagesResponse(
    @SerializedName("items")
    val items: List<Message>,
    @SerializedName("pagination")
    val pagination: Pagination
)
