package com.weather.react.data.model

/**
 * 发送好友申请请求
 */
data class SendFriendRequestRequest(
    val toUserId: String,
    val message: String? = null,
    val remark: String? = null,
    val source: String? = null
)
