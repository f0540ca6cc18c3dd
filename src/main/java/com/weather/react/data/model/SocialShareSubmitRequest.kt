/*
 * Gson serializes this as the request body for submitting a share: its platform, link and text.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class SocialShareSubmitRequest(
    @SerializedName("platform") val platform: String,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("content") val content: String
)
