package app.state

/**
 * Load state of the visitors and profile views lists; ErrorResult is its failure case.
 */
sealed class LoadingResult {
    object Idle : LoadingResult()
    object Loading : LoadingResult()
    object Success : LoadingResult()
}

data class ErrorResult(val message: String) : LoadingResult(), ConversationsUiState
