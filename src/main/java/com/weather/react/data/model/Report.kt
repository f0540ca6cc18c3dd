package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 举报详情模型
 */
data class Report(
    @SerializedName("id")
    val id: String,
    @SerializedName("reportedUser")
    val reportedUser: ReportedUser,
    @SerializedName("type")
    val type: String,
    @SerializedName("typeText")
    val typeText: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("evidence")
    val evidence: List<ProfilePhoto>?,
    @SerializedName("status")
    val status: String,
    @SerializedName("adminNotes")
    val adminNotes: String?,
    @SerializedName("reportedAt")
    val reportedAt: String,
    @SerializedName("processedAt")
    val processedAt: String?
)
