package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户动态照片列表响应
 */
data class UserMomentPhotosResponse(
    @SerializedName("photos") val photos: List<UserPhoto>,
    @SerializedName("count") val count: Int,
    @SerializedName("isFriend") val isFriend: Boolean
)
