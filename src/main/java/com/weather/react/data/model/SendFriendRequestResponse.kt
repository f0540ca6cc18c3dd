package com.weather.react.data.model

/**
 * 发送好友申请响应
 */
data class SendFriendRequestResponse(
    val requestId: String
)
