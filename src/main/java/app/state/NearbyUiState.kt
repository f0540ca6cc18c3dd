package app.state

/**
 * Load state of the nearby list: first page (Loading), further pages (LoadingMore).
 */
sealed class NearbyUiState : AsyncState() {
    object Idle : NearbyUiState()
    object Loading : NearbyUiState()
    object LoadingMore : NearbyUiState()
    object Success : NearbyUiState()
    data class Error(val message: String) : NearbyUiState()
}
