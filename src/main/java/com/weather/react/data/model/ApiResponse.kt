package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * API 通用响应
 */
data class ApiResponse<T>(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("timestamp")
    val timestamp: Long
)
