/*
 * Lists the notification kinds the app recognises, each with a lowercase underscore wire name.
 * Reading from JSON goes through NotificationTypeDeserializer, which maps unknown or malformed
 * values to SYSTEM.
 */
package com.weather.react.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(NotificationTypeDeserializer::class)
enum class NotificationType {
    @SerializedName("profile_review")
    PROFILE_REVIEW,
    
    @SerializedName("photo_review")
    PHOTO_REVIEW,
    
    @SerializedName("message")
    MESSAGE,
    
    @SerializedName("match")
    MATCH,
    
    @SerializedName("system")
    SYSTEM,

    @SerializedName("sponsor_brand_review")
    SPONSOR_BRAND_REVIEW,
    
    @SerializedName("friend_request")
    FRIEND_REQUEST,
    
    @SerializedName("friend_accepted")
    FRIEND_ACCEPTED,
    
    @SerializedName("moment_comment")
    MOMENT_COMMENT,
    
    @SerializedName("moment_like")
    MOMENT_LIKE,
    
    @SerializedName("membership_gift")
    MEMBERSHIP_GIFT
}
