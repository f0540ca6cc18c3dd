package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Example text for a social share.
 */
data class SocialShareDemoResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?
)
