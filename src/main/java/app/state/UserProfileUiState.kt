package app.state

import com.weather.react.data.model.FriendshipStatus
import com.weather.react.data.model.Profile

/**
 * Relationship flags are separate booleans, so nothing here stops blocked and friend being true
 * together.
 */
data class UserProfileUiState(
    val isLoading: Boolean,
    val profile: Profile?,
    val isFavorited: Boolean,
    val isBlocked: Boolean,
    val isBlockedBy: Boolean,
    val isInvisibleTo: Boolean,
    val friendshipStatus: FriendshipStatus?,
    val isFriend: Boolean,
    val isOwnProfile: Boolean,
    val momentCount: Int,
    val errorMessage: String?,
)
