package com.weather.react.data.model

/**
 * 发送修改手机号验证码请求
 */
data class SendChangePhoneCodeRequest(
    val phone: String,
    val step: String
)
