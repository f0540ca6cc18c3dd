package com.weather.react.data.model

/**
 * 接受好友请求
 */
data class AcceptFriendRequestRequest(
    val requestId: String,
    val remark: String? = null
)
