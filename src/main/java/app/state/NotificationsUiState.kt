/*
 * Six states: idle, first load, refresh, next page, success, and an error carrying its message.
 */
package app.state

/**
 * Load state of the notifications list.
 */
sealed class NotificationsUiState {
    object Idle : NotificationsUiState()
    object Loading : NotificationsUiState()
    object Refreshing : NotificationsUiState()
    object LoadingMore : NotificationsUiState()
    object Success : NotificationsUiState()
    data class Error(val message: String) : NotificationsUiState()
}
