package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Author, liker or commenter of a moment.
 */
data class MomentUser(
    @SerializedName("id") val id: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?
)
