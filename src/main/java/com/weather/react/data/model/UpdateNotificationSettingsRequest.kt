/*
 * Describes a settings update as ten nullable flags that Gson serializes into a request body. Each
 * defaults to null, so a caller can set any subset by named arguments.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class UpdateNotificationSettingsRequest(
    @SerializedName("allowReceiveMessage")
    val allowReceiveMessage: Boolean? = null,
    @SerializedName("allowAddFriend")
    val allowAddFriend: Boolean? = null,
    @SerializedName("allowOnlyAvatarContainsPersonMessage")
    val allowOnlyAvatarContainsPersonMessage: Boolean? = null,
    @SerializedName("allowOnlyAvatarSelfDeclaredMessage")
    val allowOnlyAvatarSelfDeclaredMessage: Boolean? = null,
    @SerializedName("allowOnlyMemberMessage")
    val allowOnlyMemberMessage: Boolean? = null,
    @SerializedName("allowOnlyHasPhotosMessage")
    val allowOnlyHasPhotosMessage: Boolean? = null,
    @SerializedName("allowOnlyAvatarContainsPersonFriendRequest")
    val allowOnlyAvatarContainsPersonFriendRequest: Boolean? = null,
    @SerializedName("allowOnlyAvatarSelfDeclaredFriendRequest")
    val allowOnlyAvatarSelfDeclaredFriendRequest: Boolean? = null,
    @SerializedName("allowOnlyMemberFriendRequest")
    val allowOnlyMemberFriendRequest: Boolean? = null,
    @SerializedName("allowOnlyHasPhotosFriendRequest")
    val allowOnlyHasPhotosFriendRequest: Boolean? = null
)
