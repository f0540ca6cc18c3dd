package app.state

/** Result of a one-off action; ActionError is its failure case. */
sealed class ActionUiState
