package com.weather.react.viewmodel

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.weather.react.data.api.ApiService
import com.weather.react.data.model.Message
import com.weather.react.data.model.SendMessageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.storage.ChatCache
import app.storage.TokenStore
import ads.NotificationBadge
import app.socket.SocketManager

@StabilityInferred(parameters = 0)
class ChatDetailViewModel(
    private val conversationId: String,
    private val apiService: ApiService,
    private val tokenManager: TokenStore,
    context: Context,
) : ViewModel() {
    private val tag = "ChatDetailViewModel"
    private val socketManager = SocketManager.getInstance(context)
    private val notificationBadge = NotificationBadge.getInstance(context)
    private val chatCache = ChatCache.getInstance(context)

    private val currentMessageState = MutableStateFlow(null as Message?)
    val currentMessage: StateFlow<Message?> = currentMessageState.asStateFlow()

    private val messagesState = MutableStateFlow(emptyList<Message>())
    val messages: StateFlow<List<Message>> = messagesState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val sendingState = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = sendingState.asStateFlow()

    private val errorState = MutableStateFlow(null as String?)
    val error: StateFlow<String?> = errorState.asStateFlow()

    private var loadingMore = false

    init {
        // Restore messages cached as JSON for this conversation; unreadable data counts as empty
        val json = chatCache.prefs.getString("messages_$conversationId", null)
        val cached: List<Message> = if (json == null) {
            emptyList()
        } else {
            runCatching {
                // TypeToken keeps the List<Message> element type at runtime, so Gson builds
                // Message objects rather than maps.
                val type = object : TypeToken<List<Message>>() {}.type
                chatCache.gson.fromJson<List<Message>>(json, type) ?: emptyList()
            }.getOrDefault(emptyList())
        }
        // Cached messages show at once. The network load below replaces them as a whole list.
        if (cached.isNotEmpty()) {
            messagesState.value = cached
            cached.size
        }

        viewModelScope.launch {
            loadingState.value = true
            // On failure the cached list stays and only the error message is set. Loading is
            // cleared on both paths.
            runCatching { apiService.getMessages(conversationId) }
                .onSuccess { loaded -> messagesState.value = loaded }
                .onFailure { failure -> errorState.value = failure.message }
            loadingState.value = false
        }
        // A failed read marker is ignored and does not touch errorState.
        viewModelScope.launch { runCatching { apiService.markConversationRead(conversationId) } }
        viewModelScope.launch { socketManager.connect() }
        viewModelScope.launch { notificationBadge.clear(conversationId) }
        viewModelScope.launch {
            // Messages for other conversations are dropped. Matching ones are added to the end of
            // the list.
            socketManager.incomingMessages.collect { message ->
                if (message.conversationId == conversationId) {
                    messagesState.value = messagesState.value + message
                }
            }
        }
    }

    /**
     * Builds the local Message for one this user sent: marked as mine, neither sending nor failed.
     * Other fields are taken from the server response.
     */
    fun toMessage(response: SendMessageResponse): Message =
        Message(
            response.id,
            response.conversationId,
            response.senderId,
            response.receiverId,
            response.type,
            response.content,
            location = response.location,
            photos = response.photos,
            status = response.status,
            moderationStatus = response.moderationStatus,
            sentAt = response.sentAt,
            isSentByMe = true,
            isSending = false,
            isFailed = false,
        )
}
