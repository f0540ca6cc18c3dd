/*
 * Gson request body holding moment text and optional photo IDs, which default to null.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class CreateMomentRequest(
    @SerializedName("content") val content: String,
    @SerializedName("photoIds") val photoIds: List<String>? = null
)
