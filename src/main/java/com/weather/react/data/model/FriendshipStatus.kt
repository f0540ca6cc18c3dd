package com.weather.react.data.model

/**
 * 好友关系状态
 */
data class FriendshipStatus(
    val isFriend: Boolean,                // 是否已是好友
    val hasPendingRequest: Boolean,       // 是否有待处理的请求
    val canAddFriend: Boolean? = null,    // 是否可以添加好友（可选字段）
    val pendingRequestId: String?,        // 待处理请求ID（如果有）
    val friendshipId: String?,            // 好友关系ID（如果是好友）
    val remark: String?                   // 好友备注（如果是好友）
)
