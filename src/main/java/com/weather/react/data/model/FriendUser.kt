package com.weather.react.data.model

/**
 * 好友用户信息模型
 */
data class FriendUser(
    val id: String,
    val nickname: String,
    val avatar: String?,
    val age: Int? = null,
    val gender: String? = null,
    val isMember: Boolean? = null
)
