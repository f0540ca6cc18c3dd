package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 会员权益特性
 */
data class MembershipFeature(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon")
    val icon: String?
)
