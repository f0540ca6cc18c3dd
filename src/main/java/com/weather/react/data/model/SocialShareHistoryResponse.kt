/*
 * Gson reads one page of share records, the items array, together with its pagination object into
 * this class.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class SocialShareHistoryResponse(
    @SerializedName("items") val items: List<SocialShareRecord>,
    @SerializedName("pagination") val pagination: Pagination
)
