package app.state

import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Pagination

/**
 * State for the blocked-users screen. isLoading marks a first-page load and isLoadingMore marks a
 * next-page load.
 */
data class BlockedUsersUiState(
    val isLoading: Boolean,
    val blockedUsers: List<BlockedUser>,
    val pagination: Pagination?,
    val error: String?,
    val isLoadingMore: Boolean,
)
