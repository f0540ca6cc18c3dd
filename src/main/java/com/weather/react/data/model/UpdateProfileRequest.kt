package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT user/profile, in the order UpdateProfileLambda passes it.
 */
data class UpdateProfileRequest(
    @SerializedName("mbtiType") val mbtiType: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("height") val height: Int?,
    @SerializedName("weight") val weight: Int?,
    @SerializedName("age") val age: Int?,
    @SerializedName("occupation") val occupation: String?,
    @SerializedName("school") val school: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("hometown") val hometown: String?,
    @SerializedName("interest") val interest: String?,
    @SerializedName("hobby") val hobby: String?,
    @SerializedName("motto") val motto: String?,
    @SerializedName("interestTags") val interestTags: List<String>?,
    @SerializedName("personalityTags") val personalityTags: List<String>?,
    @SerializedName("lifestyleTags") val lifestyleTags: List<String>?,
    @SerializedName("preferences") val preferences: List<String>?,
    @SerializedName("photoIds") val photoIds: List<String>?,
    @SerializedName("isPublic") val isPublic: Boolean?,
    @SerializedName("allowRecommendation") val allowRecommendation: Boolean?
)
