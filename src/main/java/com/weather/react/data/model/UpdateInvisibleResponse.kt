/*
 * Holds three invisibility flags that Gson reads from a response body, each JSON key bound by
 * @SerializedName.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class UpdateInvisibleResponse(
    @SerializedName("enableInvisible")
    val enableInvisible: Boolean,
    @SerializedName("enableInvisibleToNearby")
    val enableInvisibleToNearby: Boolean,
    @SerializedName("enableInvisibleToSpecific")
    val enableInvisibleToSpecific: Boolean,
)
