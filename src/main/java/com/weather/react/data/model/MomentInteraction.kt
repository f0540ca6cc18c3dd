package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * A like or comment on one of the user's moments.
 */
data class MomentInteraction(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("user") val user: MomentUser,
    @SerializedName("momentId") val momentId: String,
    @SerializedName("moment") val moment: Moment,
    @SerializedName("content") val content: String? = null,
    @SerializedName("createdAt") val createdAt: String
)
