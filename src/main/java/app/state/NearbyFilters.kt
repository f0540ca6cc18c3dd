/*
 * Holds an immutable snapshot of nearby-search filter choices, with one field per criterion.
 * Because it is a data class, callers change a filter by calling copy with the new value, and two
 * snapshots are equal only when every field matches.
 */
package app.state

/**
 * Every field defaults to false, null or an empty set, except displayMode, which defaults to
 * "grid". Nothing here checks that a min value is at or below its max.
 */
data class NearbyFilters(
    val isFavoriteOnly: Boolean = false,
    val isOnlineOnly: Boolean = false,
    val avatarContainsFaceOnly: Boolean = false,
    val avatarContainsBodyOnly: Boolean = false,
    val avatarSelfDeclaredOnly: Boolean = false,
    val hasPhotos: Boolean = false,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val selectedRoles: Set<String> = emptySet(),
    val showNewFaces: Boolean = false,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val minWeight: Int? = null,
    val maxWeight: Int? = null,
    val selectedOccupation: String? = null,
    val selectedEducations: Set<String> = emptySet(),
    val selectedBodyTypes: Set<String> = emptySet(),
    val selectedSports: Set<String> = emptySet(),
    val selectedEntertainment: Set<String> = emptySet(),
    val selectedMbtiTypes: Set<String> = emptySet(),
    val selectedZodiacSigns: Set<String> = emptySet(),
    val selectedRelationshipStatuses: Set<String> = emptySet(),
    val selectedPurposes: Set<String> = emptySet(),
    val maxDistanceKm: Int? = null,
    val membershipOnly: Boolean = false,
    val displayMode: String? = "grid",
)
