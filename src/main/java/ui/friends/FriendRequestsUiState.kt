/*
 * Holds one snapshot of friend requests, a loading flag and an error message.
 */
package ui.friends

data class FriendRequestsUiState(val requests: List<Any?>, val isLoading: Boolean, val errorMessage: String?)
