package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * 会员档位数据模型
 */
data class MembershipTier(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("durationDays") val durationDays: Int?,
    @SerializedName("durationUnit") val durationUnit: String?,
    @SerializedName("currentPrice") val currentPrice: Double,
    @SerializedName("originalPrice") val originalPrice: Double?,
    @SerializedName("discount") val discount: Double?,
    @SerializedName("saveText") val saveText: String?,
    @SerializedName("badge") val badge: MembershipBadge?,
    @SerializedName("features") val features: List<MembershipFeature>?,
    @SerializedName("isRecommended") val isRecommended: Boolean?,
    @SerializedName("sortOrder") val sortOrder: Int?
)
