package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 设备注册请求
 *
 * 推送 Token 字段说明：
 * - fcmToken: Firebase Cloud Messaging Token
 * - miPushRegId: 小米推送注册ID（用于设备推送）
 * - oppoPushRegId: OPPO推送注册ID（用于设备推送）
 * - vivoPushRegId: VIVO推送注册ID（用于设备推送）
 * - honorPushToken: 荣耀 Push Token（用于设备推送）
 * - hmsPushToken: 华为 HMS Push Token（用于设备推送）
 *
 * 字段命名规范：
 * - 推送 Token 字段统一使用 RegId 后缀（小米、OPPO、VIVO）
 */
data class DeviceRegistrationRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("deviceModelIdentifier") val deviceModelIdentifier: String? = null,
    @SerializedName("osVersion") val osVersion: String? = null,
    @SerializedName("appVersion") val appVersion: String? = null,
    @SerializedName("fcmToken") val fcmToken: String? = null,          // FCM Token
    @SerializedName("miPushRegId") val miPushRegId: String? = null,       // 小米推送注册ID
    @SerializedName("oppoPushRegId") val oppoPushRegId: String? = null,     // OPPO推送注册ID
    @SerializedName("vivoPushRegId") val vivoPushRegId: String? = null,      // VIVO推送注册ID
    @SerializedName("honorPushToken") val honorPushToken: String? = null,      // 荣耀 Push Token
    @SerializedName("hmsPushToken") val hmsPushToken: String? = null        // 华为 HMS Push Token
)
