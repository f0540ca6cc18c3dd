package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 邀请记录项
 */
data class InviteRecordItem(
    /** 记录ID */
    @SerializedName("id")
    val id: String,
    /** 被邀请者用户ID */
    @SerializedName("inviteeId")
    val inviteeId: String,
    /** 使用的邀请码 */
    @SerializedName("inviteCode")
    val inviteCode: String,
    /** 被邀请者昵称 */
    @SerializedName("inviteeNickname")
    val inviteeNickname: String,
    /** 被邀请者头像URL */
    @SerializedName("inviteeAvatar")
    val inviteeAvatar: String?,
    /** 记录创建时间 */
    @SerializedName("createdAt")
    val createdAt: String
)
