/*
 * Holds a user record that Gson fills from JSON by the annotated field names, and adds computed
 * read-only properties on top of it. These hide the middle four digits of an 11-character phone,
 * report whether each third-party account ID is non-empty, and decide whether the membership is
 * still active by comparing the expiry with the device clock.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class User(
    @SerializedName("id") val id: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("role") val role: String?,
    @SerializedName("isRealNameVerified") val isRealNameVerified: Boolean?,
    @SerializedName("membershipExpiry") val membershipExpiry: String?,
    @SerializedName("status") val status: String,
    @SerializedName("lastActiveAt") val lastActiveAt: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("appleId") val appleId: String?,
    @SerializedName("googleId") val googleId: String?,
    @SerializedName("wechatOpenId") val wechatOpenId: String?,
    @SerializedName("isBanned") val isBanned: Boolean?,
    @SerializedName("bannedAt") val bannedAt: String?,
    @SerializedName("banUntil") val banUntil: String?,
    @SerializedName("banReason") val banReason: String?
) {
    /** 手机号脱敏显示：138****1234 */
    val maskedPhone: String
        get() = if (phone.length == 11) {
            "${phone.substring(0, 3)}****${phone.substring(7)}"
        } else phone

    /** 是否已绑定 Apple ID */
    val hasAppleBinding: Boolean
        get() = !appleId.isNullOrEmpty()

    /** 是否已绑定 Google */
    val hasGoogleBinding: Boolean
        get() = !googleId.isNullOrEmpty()

    /** 是否已绑定微信 */
    val hasWechatBinding: Boolean
        get() = !wechatOpenId.isNullOrEmpty()

    /**
     * 会员是否有效（unix_ms 时间戳 > 当前时间）
     */
    fun isMember(): Boolean {
        return try {
            // The expiry is read as epoch milliseconds: "5000" against a clock of 4000 gives true,
            // while null, "" or "abc" make toLongOrNull yield null, so the result falls to false.
            membershipExpiry?.toLongOrNull()?.let { it > System.currentTimeMillis() } ?: false
        } catch (e: Exception) {
            // Any thrown exception also counts as not a member.
            false
        }
    }
}
