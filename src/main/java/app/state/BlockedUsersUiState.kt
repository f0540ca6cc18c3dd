package app.state

import com.weather.react.data.model.Pagination
import com.weather.react.data.model.User

/**
 * isLoading covers the first-page reload; isLoadingMore covers appended pages.
 */
data class BlockedUsersUiState(
    val isLoading: Boolean,
    val blockedUsers: List<User>,
    val pagination: Pagination?,
    val error: String?,
    val isLoadingMore: Boolean,
)
