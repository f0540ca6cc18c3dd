/*
 * Holds one submitted share as Gson parses it from JSON, each key matching its property name.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only rejectReason and reviewedAt are nullable, so only they may be absent; status and both dates
 * stay raw strings that callers must interpret.
 */
data class SocialShareRecord(
    @SerializedName("id") val id: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("content") val content: String,
    @SerializedName("status") val status: String,
    @SerializedName("rejectReason") val rejectReason: String?,
    @SerializedName("rewardGranted") val rewardGranted: Boolean,
    @SerializedName("rewardAmount") val rewardAmount: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("reviewedAt") val reviewedAt: String?
)
