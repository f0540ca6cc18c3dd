package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST reports.
 */
data class SubmitReportRequest(
    @SerializedName("reportedUserId") val reportedUserId: String,
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String,
    @SerializedName("contact") val contact: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("source") val source: String?,
    @SerializedName("momentId") val momentId: String?
)
