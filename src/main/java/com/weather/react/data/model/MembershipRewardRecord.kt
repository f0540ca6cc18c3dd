package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 会员奖励记录
 */
data class MembershipRewardRecord(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("typeText")
    val typeText: String,
    @SerializedName("durationMinutes")
    val durationMinutes: Int,
    @SerializedName("durationText")
    val durationText: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("statusText")
    val statusText: String,
    @SerializedName("grantedAt")
    val grantedAt: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("createdAt")
    val createdAt: String?
)
