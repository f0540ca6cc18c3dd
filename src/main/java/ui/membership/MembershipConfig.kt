/*
 * Groups membership tiers with shared and sponsor-only feature text lists.
 */
package ui.membership

data class MembershipConfig(
    val tiers: List<com.weather.react.data.model.MembershipTier>,
    val commonFeatures: List<String>,
    val sponsorExclusiveFeatures: List<String>
)
