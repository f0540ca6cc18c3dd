package com.weather.react.data.model

/**
 * 生成邀请码请求模型
 */
data class GenerateInviteCodeRequest(
    val empty: String? = null
)
