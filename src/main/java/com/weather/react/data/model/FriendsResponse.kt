package com.weather.react.data.model

/**
 * 好友列表响应数据
 */
data class FriendsResponse(
    val friends: List<Friend>,
    val pagination: Pagination
)
