/*
 * Gson-mapped page of invite records, pairing the JSON "items" list with its "pagination" block.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class InviteRecordsPaginationData(
    @SerializedName("items")
    val items: List<InviteRecordItem>,
    @SerializedName("pagination")
    val pagination: Pagination
)
