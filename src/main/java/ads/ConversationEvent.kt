package ads

// Chat screen events on FlowChannels: a conversation shown, left, or to be opened.
sealed class ConversationEvent

data class DidAppearEvent(val conversationId: String) : ConversationEvent()

data class DidDisappearEvent(val conversationId: String) : ConversationEvent()

data class OpenConversationEvent(val conversationId: String) : ConversationEvent()

data class TextEvent(val text: String)

// Base of DefaultStore, the "open notifications" event.
abstract class BaseStore
