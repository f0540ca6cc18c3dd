package uistate

/** Load state of the conversation list as ScreenLambdaC reports it into ConversationsViewModel.connection. */
sealed class ConversationListUiState {
    object Loading : ConversationListUiState()
    object Refreshing : ConversationListUiState()
    object Success : ConversationListUiState()
    data class Error(val message: String) : ConversationListUiState()
}
