/*
 * Gson-mapped model of the current user's full profile as the backend returns it, where every
 * nullable field may be absent from the JSON. The two helper methods turn the raw birth year,
 * gender, height and weight into an age and a one-line summary for display.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for current user's complete profile from backend
 */
data class CurrentProfileResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("bio")
    val bio: String?,

    @SerializedName("birthYear")
    val birthYear: Int?,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("weight")
    val weight: Int?,

    @SerializedName("occupation")
    val occupation: String?,

    @SerializedName("education")
    val education: String?,

    @SerializedName("mbti")
    val mbti: String?,

    @SerializedName("zodiacSign")
    val zodiacSign: String?,

    @SerializedName("hometown")
    val hometown: String?,

    @SerializedName("role")
    val role: String?,

    @SerializedName("relationshipStatus")
    val relationshipStatus: String?,

    @SerializedName("bodyType")
    val bodyType: String?,

    @SerializedName("purposes")
    val purposes: List<String>?,

    @SerializedName("preferredBodyTypes")
    val preferredBodyTypes: List<String>?,

    @SerializedName("favoriteSports")
    val favoriteSports: List<String>?,

    @SerializedName("favoriteEntertainment")
    val favoriteEntertainment: List<String>?,

    @SerializedName("photos")
    val photos: List<ProfilePhoto>?,

    @SerializedName("showLargeImageMode")
    val showLargeImageMode: Boolean?,

    @SerializedName("isAvatarSelfDeclared")
    val isAvatarSelfDeclared: Boolean?,

    @SerializedName("hasCompletedOnboarding")
    val hasCompletedOnboarding: Boolean?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("updatedAt")
    val updatedAt: String?
) {
    // Subtracts birthYear from the device calendar's current year and ignores month and day, so a
    // birthYear of 1990 always gives the current year minus 1990. Returns null when birthYear is
    // absent.
    fun getAge(): Int? {
        val year = birthYear ?: return null
        val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        return currentYear - year
    }

    // Builds the summary in a fixed order (age, gender, height, weight) and skips each absent
    // part. Returns an empty string when none are present.
    fun getBasicInfo(): String {
        val parts = mutableListOf<String>()
        getAge()?.let { parts.add("${it}\u5c81") }
        // Only the exact lowercase values "male" and "female" add a label. Any other value, or
        // null, adds nothing.
        when (gender) {
            "male" -> parts.add("\u7537")
            "female" -> parts.add("\u5973")
        }
        // For example, height 175 and weight 70 add "175cm" and "70kg".
        height?.let { parts.add("${it}cm") }
        weight?.let { parts.add("${it}kg") }
        // A separator goes only between parts, so a single part comes back alone.
        return parts.joinToString(" \u00b7 ")
    }
}
