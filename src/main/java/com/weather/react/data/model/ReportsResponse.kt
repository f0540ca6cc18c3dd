package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 举报列表响应
 */
data class ReportsResponse(
    @SerializedName("list")
    val list: List<Report>,

    @SerializedName("pagination")
    val pagination: Pagination
)
