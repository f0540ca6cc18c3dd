package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of friends/{id}/remark.
 */
data class UpdateFriendRemarkRequest(
    @SerializedName("remark") val remark: String
)
