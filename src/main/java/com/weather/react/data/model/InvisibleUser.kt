package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 隐身用户
 */
data class InvisibleUser(
    @SerializedName("id")
    val id: String?,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("createdAt")
    val createdAt: String
)
