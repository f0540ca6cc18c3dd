package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 隐身用户列表响应
 */
data class InvisibleUserListResponse(
    @SerializedName("list")
    val list: List<InvisibleUser>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("maxCount")
    val maxCount: Int
)
