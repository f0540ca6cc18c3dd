package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 举报类型配置
 */
data class ReportTypeConfig(
    @SerializedName("key")
    val key: String,
    
    @SerializedName("value")
    val value: String,
    
    @SerializedName("icon")
    val icon: String
)
