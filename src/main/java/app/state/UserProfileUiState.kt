package app.state

import com.weather.react.data.model.FriendshipStatus
import com.weather.react.data.model.Profile

/**
 * Relationship flags are separate booleans, so nothing here stops blocked and friend being true
 * together.
 */
data class UserProfileUiState(
    val isLoading: Boolean = false,
    val profile: Profile? = null,
    val isFavorited: Boolean = false,
    val isBlocked: Boolean = false,
    val isBlockedBy: Boolean = false,
    val isInvisibleTo: Boolean = false,
    val friendshipStatus: FriendshipStatus? = null,
    val isFriend: Boolean = false,
    val isOwnProfile: Boolean = false,
    val momentCount: Int = 0,
    val errorMessage: String? = null,
)
