/*
 * Gson model of one registered device as the server reports it, including nullable per-channel
 * push token flags. Two helpers derive UI text: an emoji icon and a display label, both chosen by
 * an exact match on the deviceType string, with an else branch for anything unrecognised.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("id")
    val id: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceType")
    val deviceType: String, // 'ios' | 'android' | 'web'
    @SerializedName("deviceModel")
    val deviceModel: String? = null,
    @SerializedName("deviceModelIdentifier")
    val deviceModelIdentifier: String? = null,
    @SerializedName("osVersion")
    val osVersion: String? = null,
    @SerializedName("appVersion")
    val appVersion: String? = null,
    @SerializedName("isActive")
    val isActive: Boolean = false,
    @SerializedName("hasApnsToken")
    val hasApnsToken: Boolean? = null,
    @SerializedName("apnsEnvironment")
    val apnsEnvironment: String? = null,
    @SerializedName("hasFcmToken")
    val hasFcmToken: Boolean? = null,
    @SerializedName("hasMiPushRegId")
    val hasMiPushRegId: Boolean? = null,
    @SerializedName("hasOppoPushRegId")
    val hasOppoPushRegId: Boolean? = null,
    @SerializedName("hasVivoPushRegId")
    val hasVivoPushRegId: Boolean? = null,
    @SerializedName("hasHonorPushToken")
    val hasHonorPushToken: Boolean? = null,
    @SerializedName("hasHmsPushToken")
    val hasHmsPushToken: Boolean? = null,
    @SerializedName("lastLoginAt")
    val lastLoginAt: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
) {
    /**
     * Matching is case-sensitive, so a type such as "iOS" or "Android" gets the generic fallback
     * icon.
     */
    fun getDeviceIcon(): String {
        return when (deviceType) {
            "ios" -> "📱"
            "android" -> "🤖"
            "web" -> "💻"
            else -> "📲"
        }
    }

    /**
     * A non-null deviceModel is returned as is; only a null model falls back to a label by type,
     * e.g. deviceType "android" with no model yields the Android device label.
     */
    fun getDisplayName(): String {
        return deviceModel ?: when (deviceType) {
            "ios" -> "iPhone"
            "android" -> "Android 设备"
            "web" -> "网页版"
            else -> "未知设备"
        }
    }
}
