@file:JvmName("NearbyFilterCopies")

package app.ui.main

import app.state.NearbyFilters

// The quick filters' copies of NearbyFilters for the Java actions (Java cannot name copy's
// defaults). Any quick change also turns favourites-only off.

/** id 0 new faces, 1 online, 2 face in avatar, anything else body in avatar. */
fun withQuickToggle(filters: NearbyFilters, id: Int, on: Boolean): NearbyFilters = when (id) {
    0 -> filters.copy(isFavoriteOnly = false, showNewFaces = on)
    1 -> filters.copy(isFavoriteOnly = false, isOnlineOnly = on)
    2 -> filters.copy(isFavoriteOnly = false, avatarContainsFaceOnly = on)
    else -> filters.copy(isFavoriteOnly = false, avatarContainsBodyOnly = on)
}

fun withoutFavoriteOnly(filters: NearbyFilters): NearbyFilters = filters.copy(isFavoriteOnly = false)
