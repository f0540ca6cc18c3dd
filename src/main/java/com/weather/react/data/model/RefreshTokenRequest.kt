package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

// 请求数据类
data class RefreshTokenRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
