package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 举报照片上传响应
 */
data class ReportPhotoUploadResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("filename")
    val filename: String,
    @SerializedName("originalName")
    val originalName: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("type")
    val type: String
)
