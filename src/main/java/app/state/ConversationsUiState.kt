package app.state

/**
 * Load state of the conversation list: ListUiStateLoaded while a further page loads, ErrorResult
 * on failure.
 */
sealed interface ConversationsUiState

object ConversationsLoading : ConversationsUiState

object ConversationsLoaded : ConversationsUiState

object ListUiStateLoaded : ConversationsUiState

// The name the load-more path (app/ui/main/LoadConversationsContinuation) gives the loaded state.
typealias LoadSucceeded = ConversationsLoaded
