package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of report/moment.
 */
data class SubmitReportResponse(
    @SerializedName("reportId") val reportId: String
)
