package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Visitor user
 */
data class VisitorUser(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("nickname")
    val nickname: String,
    
    @SerializedName("avatar")
    val avatar: String?,
    
    @SerializedName("bio")
    val bio: String?
)
