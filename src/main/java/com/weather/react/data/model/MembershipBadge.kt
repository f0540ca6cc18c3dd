/*
 * Badge display data read from JSON; icon, text and color may each be null.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MembershipBadge(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?
)
