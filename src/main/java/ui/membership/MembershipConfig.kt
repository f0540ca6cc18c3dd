package ui.membership

/**
 * Groups the tiers with the shared and sponsor-exclusive feature lists.
 */
data class MembershipConfig(
    val tiers: List<TierInfo>,
    val commonFeatures: List<FeatureItem>,
    val sponsorExclusiveFeatures: List<FeatureItem>
)
