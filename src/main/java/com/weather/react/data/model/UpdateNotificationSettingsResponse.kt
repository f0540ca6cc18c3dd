/*
 * Carries ten Boolean flags that Gson reads from a JSON response, each bound to its key through
 * SerializedName, so renaming a Kotlin property leaves the expected JSON key unchanged.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * The flags pair up: allowReceiveMessage and allowAddFriend are the two top-level switches, and
 * four allowOnly filters for messages mirror four matching filters for friend requests.
 */
data class UpdateNotificationSettingsResponse(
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
