/*
 * Membership configuration payload: a tier list and two feature-name lists, common and
 * sponsor-exclusive, each nullable.
 */
package com.weather.react.data.model

import com.google.gson.annotations.SerializedName

data class MembershipConfigData(
    @SerializedName("tiers") val tiers: List<MembershipTier>?,
    @SerializedName("commonFeatures") val commonFeatures: List<String>?,
    @SerializedName("sponsorExclusiveFeatures") val sponsorExclusiveFeatures: List<String>?
)
