/*
 * Holds one comment on a moment, with its author and, when set, the user it replies to, as read by
 * Gson.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MomentComment(
    @SerializedName("id")
    val id: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("user")
    val user: MomentUser?,

    @SerializedName("replyToUser")
    val replyToUser: MomentUser?,

    @SerializedName("createdAt")
    val createdAt: String,
)
