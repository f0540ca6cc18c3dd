/*
 * Holds a user's invite state as Gson reads it from JSON: their invite code, two counters, whether
 * an invite code was used or may be used, and reward claim data.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * canClaim and rewardDays default to true and 0 when the object is built in Kotlin code.
 */
data class InviteReward(
    @SerializedName("inviteCode")
    val inviteCode: String?,
    @SerializedName("inviteCount")
    val inviteCount: Int,
    @SerializedName("invitedCount")
    val invitedCount: Int,
    @SerializedName("hasUsedInviteCode")
    val hasUsedInviteCode: Boolean, // 用户是否已使用推荐码
    @SerializedName("canUseInviteCode")
    val canUseInviteCode: Boolean, // 是否可以使用推荐码
    @SerializedName("canClaim") val canClaim: Boolean = true,
    @SerializedName("rewardDays") val rewardDays: Int = 0
)
