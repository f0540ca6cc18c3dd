/*
 * Gson model of ten Booleans: two plain allow flags, then four allowOnly filters for messages and
 * four for friend requests.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every JSON key equals its property name; with no no-arg constructor, Gson allocates the object
 * directly, so an absent key leaves its Boolean false.
 */
data class NotificationSettingsResponse(
    @SerializedName("allowReceiveMessage") val allowReceiveMessage: Boolean,
    @SerializedName("allowAddFriend") val allowAddFriend: Boolean,
    @SerializedName("allowOnlyAvatarContainsPersonMessage") val allowOnlyAvatarContainsPersonMessage: Boolean,
    @SerializedName("allowOnlyAvatarSelfDeclaredMessage") val allowOnlyAvatarSelfDeclaredMessage: Boolean,
    @SerializedName("allowOnlyMemberMessage") val allowOnlyMemberMessage: Boolean,
    @SerializedName("allowOnlyHasPhotosMessage") val allowOnlyHasPhotosMessage: Boolean,
    @SerializedName("allowOnlyAvatarContainsPersonFriendRequest") val allowOnlyAvatarContainsPersonFriendRequest: Boolean,
    @SerializedName("allowOnlyAvatarSelfDeclaredFriendRequest") val allowOnlyAvatarSelfDeclaredFriendRequest: Boolean,
    @SerializedName("allowOnlyMemberFriendRequest") val allowOnlyMemberFriendRequest: Boolean,
    @SerializedName("allowOnlyHasPhotosFriendRequest") val allowOnlyHasPhotosFriendRequest: Boolean
)
