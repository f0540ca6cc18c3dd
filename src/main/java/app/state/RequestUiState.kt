package app.state

/** Result of a request; RequestError is its failure case. */
sealed class RequestUiState
