package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Visitor statistics
 */
data class VisitorStats(
    @SerializedName("today")
    val today: Int,
    
    @SerializedName("yesterday")
    val yesterday: Int,
    
    @SerializedName("week")
    val week: Int,
    
    @SerializedName("total")
    val total: Int
)
