package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT user/profile, in the order UpdateProfileLambda passes it.
 */
data class UpdateProfileRequest(
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("age") val age: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("weight") val weight: Int?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("province") val province: String?,
    @SerializedName("occupation") val occupation: String?,
    @SerializedName("education") val education: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("tags") val tags: List<Any?>?,
    @SerializedName("hobbies") val hobbies: List<Any?>?,
    @SerializedName("languages") val languages: List<Any?>?,
    @SerializedName("skills") val skills: List<Any?>?,
    @SerializedName("contacts") val contacts: List<Any?>?,
    @SerializedName("isPublic") val isPublic: Boolean?,
    @SerializedName("isAgeVisible") val isAgeVisible: Boolean?
)
