/*
 * Immutable state of a user profile screen, from relationship flags to friend-request progress;
 * every field has a default, so an empty state needs no arguments.
 */
package app.state

import com.weather.react.data.model.FriendshipStatus
import com.weather.react.data.model.Profile

data class UserProfileUiState(
    @JvmField val isLoading: Boolean = false,
    @JvmField val profile: Profile? = null,
    @JvmField val isFavorited: Boolean = false,
    @JvmField val isBlocked: Boolean = false,
    @JvmField val isBlockedBy: Boolean = false,
    @JvmField val isInvisibleTo: Boolean = false,
    @JvmField val friendshipStatus: FriendshipStatus? = null,
    @JvmField val isFriend: Boolean = false,
    @JvmField val isOwnProfile: Boolean = false,
    @JvmField val momentCount: Int = 0,
    @JvmField val errorMessage: String? = null,
    @JvmField val addFriendInProgress: Boolean = false,
    @JvmField val friendRequestSent: Boolean = false,
) {
    /** The load failed: the top bar's actions give way to a retry button. */
    val hasError: Boolean get() = errorMessage != null
    /**
     * True only when an error is set and no profile is held, so a profile already on screen stays
     * in view after a later failure.
     */
    val showTextButton: Boolean get() = hasError && profile == null
}
