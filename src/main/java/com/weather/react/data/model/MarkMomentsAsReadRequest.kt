/*
 * Gson request body whose only field, type, defaults to "all".
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MarkMomentsAsReadRequest(
    @SerializedName("type")
    val type: String = "all"
)
