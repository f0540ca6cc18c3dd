package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT user/profile, in the order UpdateProfileLambda passes it: the fields the edit-profile
 * screen holds, under the names the profile (CurrentProfileResponse) answers them with.
 */
data class UpdateProfileRequest(
    @SerializedName("avatarId") val avatarId: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("birthYear") val birthYear: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("weight") val weight: Int?,
    @SerializedName("occupation") val occupation: String?,
    @SerializedName("education") val education: String?,
    @SerializedName("mbti") val mbti: String?,
    @SerializedName("zodiacSign") val zodiacSign: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("relationshipStatus") val relationshipStatus: String?,
    @SerializedName("bodyType") val bodyType: String?,
    @SerializedName("purposes") val purposes: List<String>?,
    @SerializedName("preferredBodyTypes") val preferredBodyTypes: List<String>?,
    @SerializedName("favoriteSports") val favoriteSports: List<String>?,
    @SerializedName("favoriteEntertainment") val favoriteEntertainment: List<String>?,
    @SerializedName("photoIds") val photoIds: List<String>?,
    @SerializedName("showLargeImageMode") val showLargeImageMode: Boolean?,
    @SerializedName("isAvatarSelfDeclared") val isAvatarSelfDeclared: Boolean?
)
