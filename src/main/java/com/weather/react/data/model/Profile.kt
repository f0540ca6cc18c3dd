/*
 * Holds one user's profile as deserialized by Gson, with each property bound to its JSON key
 * through SerializedName, including the underscore-prefixed id key. Most optional fields are
 * nullable, and many flags carry defaults. Two helpers derive display values from the raw data: an
 * age from the birth year, and a distance label taken from server text or built from the numeric
 * distance.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The flag groups marked by the inline comments cover avatar facts, who may message or send friend
 * requests, and invisibility options; the Kotlin defaults are false for all of them except
 * allowReceiveMessage and allowAddFriend, which default to true.
 */
data class Profile(
    @SerializedName("_id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("birthYear") val birthYear: Int?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("height") val height: Int?,
    @SerializedName("weight") val weight: Int?,
    @SerializedName("bodyType") val bodyType: String?,
    @SerializedName("occupation") val occupation: String?,
    @SerializedName("education") val education: String?,
    @SerializedName("mbti") val mbti: String?,
    @SerializedName("zodiacSign") val zodiacSign: String?,
    @SerializedName("relationshipStatus") val relationshipStatus: String?,
    @SerializedName("purposes") val purposes: List<String>?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("photos") val photos: List<PhotoItem>?,
    @SerializedName("isOnline") val isOnline: Boolean = false,
    @SerializedName("lastActiveAt") val lastActiveAt: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("distanceText") val distanceText: String?,
    @SerializedName("formattedDistance") val formattedDistance: String?,
    @SerializedName("isFavorited") val isFavorited: Boolean = false,
    @SerializedName("isBlocked") val isBlocked: Boolean = false,
    @SerializedName("isBlockedBy") val isBlockedBy: Boolean = false,
    @SerializedName("isBanned") val isBanned: Boolean = false,
    @SerializedName("banReason") val banReason: String? = null,
    @SerializedName("banUntil") val banUntil: String? = null,
    @SerializedName("isUsingMockLocation") val isUsingMockLocation: Boolean = false,
    @SerializedName("isMember") val isMember: Boolean = false,
    @SerializedName("preferredBodyTypes") val preferredBodyTypes: List<String>? = null,
    @SerializedName("favoriteSports") val favoriteSports: List<String>? = null,
    @SerializedName("favoriteEntertainment") val favoriteEntertainment: List<String>? = null,
    @SerializedName("createdAt") val createdAt: String?,
    // Settings
    @SerializedName("showLargeImageMode") val showLargeImageMode: Boolean? = null,
    // 朋友圈
    @SerializedName("momentsCount") val momentsCount: Int = 0,
    
    // 解锁条件相关字段
    @SerializedName("isAvatarSelfDeclared") val isAvatarSelfDeclared: Boolean = false,
    @SerializedName("isAvatarContainsFace") val isAvatarContainsFace: Boolean = false,
    @SerializedName("isAvatarContainsBody") val isAvatarContainsBody: Boolean = false,
    // 聊天解锁条件
    @SerializedName("allowOnlyAvatarContainsPersonMessage") val allowOnlyAvatarContainsPersonMessage: Boolean = false,
    @SerializedName("allowReceiveMessage") val allowReceiveMessage: Boolean = true,
    @SerializedName("allowOnlyAvatarSelfDeclaredMessage") val allowOnlyAvatarSelfDeclaredMessage: Boolean = false,
    @SerializedName("allowOnlyMemberMessage") val allowOnlyMemberMessage: Boolean = false,
    @SerializedName("allowOnlyHasPhotosMessage") val allowOnlyHasPhotosMessage: Boolean = false,
    // 好友申请解锁条件
    @SerializedName("allowOnlyAvatarContainsPersonFriendRequest") val allowOnlyAvatarContainsPersonFriendRequest: Boolean = false,
    @SerializedName("allowOnlyAvatarSelfDeclaredFriendRequest") val allowOnlyAvatarSelfDeclaredFriendRequest: Boolean = false,
    @SerializedName("allowOnlyMemberFriendRequest") val allowOnlyMemberFriendRequest: Boolean = false,
    @SerializedName("allowOnlyHasPhotosFriendRequest") val allowOnlyHasPhotosFriendRequest: Boolean = false,
    @SerializedName("allowAddFriend") val allowAddFriend: Boolean = true,
    // 隐身模式相关字段
    @SerializedName("enableIncognitoVisit") val enableIncognitoVisit: Boolean = false,
    @SerializedName("enableInvisible") val enableInvisible: Boolean = false,
    @SerializedName("enableInvisibleToNearby") val enableInvisibleToNearby: Boolean = false,
    @SerializedName("enableInvisibleToSpecific") val enableInvisibleToSpecific: Boolean = false
) {
    // Returns null when birthYear is null; otherwise it returns the current calendar year minus
    // birthYear.
    fun getAge(): Int? {
        // Only the year is compared, not month or day, so the result can be one higher than the
        // true age before the birthday. For example, a birthYear 25 years before the current year
        // always yields 25.
        return birthYear?.let {
            // Calendar.getInstance reads the clock in the default time zone on every call, so the
            // value can change across a new year.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            currentYear - it
        }
    }

    // Picks the first available source in order: distanceText, then formattedDistance, then a
    // label computed from distance, then the fallback text. A non-null but empty distanceText
    // still wins, because only null moves on to the next source.
    fun formatDistance(): String {
        return distanceText 
            ?: formattedDistance 
            ?: distance?.let { 
                // Values below 1000 are shown in metres, and larger ones are divided by 1000 and
                // shown in kilometres. toInt truncates rather than rounds, so 999.9 gives "999m",
                // 1500 gives "1km" and 2999 gives "2km".
                val (value, unit) = when {
                    // Negative values also fall into this branch and are printed as negative
                    // metres.
                    it < 1000 -> it.toInt() to "m"
                    else -> (it / 1000).toInt() to "km"
                }
                "$value$unit"
            }
            ?: "未知"
    }
}
