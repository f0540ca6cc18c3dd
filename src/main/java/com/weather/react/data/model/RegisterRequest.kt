package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 注册请求数据类
 */
data class RegisterRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("nickname") val nickname: String? = null
)
