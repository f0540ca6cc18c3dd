package app.tasks2

// What an incoming-message toast shows; a tap opens the conversation.
data class MessageToastConfig(
    val conversationId: String,
    val senderId: String,
    val nickname: String,
    val avatar: String?,
    val content: String,
) {
    val route: String get() = "chat_detail/$conversationId"
}
