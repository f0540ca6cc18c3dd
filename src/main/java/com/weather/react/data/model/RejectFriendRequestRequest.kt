package com.weather.react.data.model

/**
 * 拒绝好友请求请求参数
 */
data class RejectFriendRequestRequest(
    val requestId: String
)
