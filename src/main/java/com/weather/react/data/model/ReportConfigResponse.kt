package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 举报配置响应
 */
data class ReportConfigResponse(
    @SerializedName("types")
    val types: List<ReportTypeConfig>,
    @SerializedName("statuses")
    val statuses: List<Map<String, String>>
)
