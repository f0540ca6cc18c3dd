/*
 * A page of visitor items parsed by Gson, returned together with their stats and pagination
 * details.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class VisitorsResponse(
    @SerializedName("visitors") val visitors: List<VisitorItem>,
    @SerializedName("stats") val stats: VisitorStats,
    @SerializedName("pagination") val pagination: Pagination
)
