package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Visitor item
 */
data class VisitorItem(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("user")
    val user: VisitorUser,
    
    @SerializedName("viewedAt")
    val viewedAt: String,
    
    @SerializedName("source")
    val source: String?,
    
    @SerializedName("distance")
    val distance: Double?,
    
    @SerializedName("distanceText")
    val distanceText: String?
)
