/*
 * Holds an optional user, a loading flag and an error, all empty by default.
 */
package app.state

import com.weather.react.data.model.User

data class UserUiState(
    val user: User? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)
