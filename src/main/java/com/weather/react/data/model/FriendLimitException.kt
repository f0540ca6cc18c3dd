package com.weather.react.data.model

/**
 * 好友限制异常
 */
class FriendLimitException(
    message: String,
    val errorCode: String,
    val targetUserId: String? = null,
    val targetNickname: String? = null
) : Exception(message)
