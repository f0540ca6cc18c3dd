package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Paging block of list responses; limit is read where the server sends it.
 */
data class Pagination(
    @SerializedName("page") val page: Int,
    @SerializedName("pageSize") val pageSize: Int?,
    @SerializedName("total") val total: Int,
    @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("limit") val limit: Int? = null
)
