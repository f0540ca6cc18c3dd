/*
 * Holds the parsed membership status and turns its ISO-8601 expiry instant into Chinese display
 * text, an absolute local time and a days-left phrase. Both helpers return null without an expiry
 * and an empty string when it fails to parse.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 会员状态响应
 */
data class MembershipStatusResponse(
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("productId") val productId: String?,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("expiryDateFormatted") val expiryDateFormatted: String?,
    @SerializedName("isAutoRenew") val isAutoRenew: Boolean = false,
    @SerializedName("subscriptionStatus") val subscriptionStatus: String?,
    @SerializedName("environment") val environment: String?
) {
    /**
     * Expiry date in yyyy年MM月dd日 HH:mm format.
     */
    fun getExpiryDateChinese(): String? {
        if (expiryDate == null) return null
        return try {
            val instant = Instant.parse(expiryDate)
            val formatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm")
            // Uses the device's default zone, so one expiry may show different clock times on
            // different devices.
            instant.atZone(ZoneId.systemDefault()).format(formatter)
        } catch (_: Exception) { "" }
    }

    /**
     * Days until expiry.
     */
    fun getExpiryDaysText(): String? {
        if (expiryDate == null) return null
        return try {
            val instant = Instant.parse(expiryDate)
            // toDays truncates toward zero: 36 hours left gives 1 (明天到期), and 10 hours past expiry
            // gives 0, showing 今天到期 instead of 已过期.
            val days = Duration.between(Instant.now(), instant).toDays()
            when {
                days < 0 -> "已过期"
                days == 0L -> "今天到期"
                days == 1L -> "明天到期"
                else -> "${days}天后到期"
            }
        } catch (_: Exception) { "" }
    }
}
