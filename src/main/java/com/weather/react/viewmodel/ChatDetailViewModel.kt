/*
 * Drives one conversation's chat screen. It keeps the message list, the conversation detail and
 * the loading, sending and error values as state flows. Cached messages are restored at once, and
 * then background jobs start through ChatDetailSuspendLambda cases 0 to 7, alongside the socket
 * connection and a listener for sent photos. Sending goes through ChatDetailSendLambda with one
 * numbered case per kind, except sendPhotoMessages, which calls the API itself. The direct API
 * calls here wait for the first stored token and send it as a Bearer header.
 */
package com.weather.react.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.weather.react.data.api.ApiService
import com.weather.react.services.PhotoService
import com.weather.react.data.model.Message
import com.weather.react.data.model.SendMessageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.state.ChatDetailCollector
import app.state.ChatDetailSuspendLambda
import app.storage.ChatCache
import app.ui.actions.ChatDetailSendLambda
import app.util.formatException
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.ConversationDetail
import com.weather.react.data.model.MessagePhoto
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import app.storage.TokenStore
import ads.NotificationBadge
import app.socket.SocketManager

@StabilityInferred(parameters = 0)
class ChatDetailViewModel(
    val conversationId: String,
    val apiService: ApiService,
    val tokenManager: TokenStore,
    context: Context,
) : ViewModel() {
    val TAG = "ChatDetailViewModel"
    val tag = TAG
    /**
     * Shared instances obtained through the given context; the badge and the cache are cleared and
     * read for this conversation.
     */
    val chatStore = SocketManager.getInstance(context)
    val mediaHelper = NotificationBadge.getInstance(context)
    val cache = ChatCache.getInstance(context)

    val lastMessageState = MutableStateFlow(null as ConversationDetail?)
    val currentMessage: StateFlow<ConversationDetail?> = lastMessageState.asStateFlow()

    val messagesState = MutableStateFlow(emptyList<Message>())
    val mutableMessagesState get() = messagesState
    val messages: StateFlow<List<Message>> = messagesState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val sendingState = MutableStateFlow(false)
    val isSending get() = sendingState
    val sending: StateFlow<Boolean> = sendingState.asStateFlow()

    val errorState = MutableStateFlow(null as String?)
    val error: StateFlow<String?> = errorState.asStateFlow()

    // True while the chat is on screen: new messages are then marked read at once.
    var isLoadingMore = false

    // Text handed back to the input field (SideEffectRunner branch 1).
    val pendingText = AtomicReference<String?>(null)

    init {
        // Restore messages cached as JSON for this conversation; unreadable data counts as empty
        val json = cache.prefs.getString("messages_$conversationId", null)
        // The cache key is built per conversation; conversation abc reads messages_abc, so
        // different chats never share an entry.
        val cached: List<Message> = if (json == null) {
            emptyList()
        } else {
            runCatching {
                // TypeToken keeps the List<Message> element type that erasure would otherwise
                // drop, so Gson builds Message objects.
                val type = object : TypeToken<List<Message>>() {}.type
                // fromJson returns null for a JSON null, which becomes an empty list; a parse
                // error is thrown and caught by runCatching.
                cache.gson.fromJson<List<Message>>(json, type) ?: emptyList()
            }.getOrDefault(emptyList())
        }
        if (cached.isNotEmpty()) {
            messagesState.value = cached
            cached.size
        }

        // Detail, messages (loading is cleared on both paths) and the read marker.
        viewModelScope.launch(block = ChatDetailSuspendLambda(this, 0))
        // Raised before case 1 is launched, so the flag is already true when that job first runs.
        loadingState.value = true
        viewModelScope.launch(block = ChatDetailSuspendLambda(this, 1))
        viewModelScope.launch(block = ChatDetailSuspendLambda(this, 2))
        viewModelScope.launch { chatStore.connect() }
        // Clears this conversation's entry in the badge helper as soon as the chat opens.
        viewModelScope.launch { mediaHelper.clear(conversationId) }
        // Cache writes, then the socket's new, edited/revoked and read events, and notices.
        for (case in 3..7) viewModelScope.launch(block = ChatDetailSuspendLambda(this, case))
        // Flash photos sent from the "+" sheet's recent photos
        viewModelScope.launch {
            // Adds only photos that belong to this conversation, at the end of the list, converted
            // by toMessage and so shown as sent by this user.
            PhotoService.getInstance().sentMessages.collect { if (it.conversationId == conversationId) messagesState.value = messagesState.value + toMessage(it) }
        }
    }

    /**
     * Takes the first token the store emits and passes it to ChatDetailCollector case 2.
     */
    suspend fun markAsRead(messageId: String) = ChatDetailCollector(this, 2).emit(tokenManager.tokenFlow().first())

    /**
     * The send methods differ only in their ChatDetailSendLambda case: 5 for text, 4 for flash
     * text and 3 for a single flash photo. Case 2 revokes a message and case 1 reports a
     * screenshot.
     */
    suspend fun submitTextMessage(text: String) = ChatDetailSendLambda(this, text, 5).invoke(viewModelScope)

    // Sent as a one-time flash text when the input bar's flash switch is on.
    suspend fun submitNumericMessage(text: String) = ChatDetailSendLambda(this, text, 4).invoke(viewModelScope)

    // The same send as ViewModelFlowCollector's last branch, which waits on the moments screens.
    suspend fun sendPhotoMessages(photoIds: List<*>) {
        // first() suspends until the token store emits once, then stops collecting.
        val token = tokenManager.tokenFlow().first()
        // Clears sendingState itself, because this path returns before the reset at the end.
        if (token.isNullOrEmpty()) {
            sendingState.value = false
            errorState.value = "未登录"
            return
        }
        try {
            // All ids go out in one image message with empty content. Each element is turned into
            // text with toString, so any element type is accepted.
            val response = apiService.sendMessage(conversationId, "Bearer $token", SendMessageRequest("image", "", photoIds.map { it.toString() }))
            if (response.success && response.data != null) {
                // The server's copy is appended to the list; the list is not reloaded.
                messagesState.value = messagesState.value + toMessage(response.data)
            } else {
                errorState.value = response.message
            }
        } catch (e: Exception) {
            errorState.value = formatException("发送失败", e)
        }
        // Reached after a success, a server error or a caught exception; only the missing-token
        // path returns earlier.
        sendingState.value = false
    }

    // A single photo from the flash-photo action goes out as a flash image.
    suspend fun sendPhotoMessage(photoId: String) = ChatDetailSendLambda(this, photoId, 3).invoke(viewModelScope)

    fun revokeMessage(messageId: String) {
        viewModelScope.launch(block = ChatDetailSendLambda(this, messageId, 2))
    }

    fun reportFlashPhotoScreenshot(context: Context, message: Message) {
        viewModelScope.launch(block = ChatDetailSendLambda(this, message.id, 1))
        // The toast appears at once, without waiting for the report job. The application context
        // is used when present, so the toast does not hold on to the screen's context.
        Toast.makeText(context.applicationContext ?: context, "已通知对方：你已截图该闪照", Toast.LENGTH_SHORT).show()
    }

    /** Opens a received flash photo once: the server starts its countdown and answers the seconds left. */
    fun openFlashPhoto(message: Message, photo: MessagePhoto, onOpen: (String, Int) -> Unit) {
        viewModelScope.launch {
            try {
                // Without a token the call just returns and sets no error.
                val token = tokenManager.tokenFlow().first() ?: return@launch
                val response = apiService.markFlashMessageRead(conversationId, message.id, "Bearer $token")
                val data = response.data
                if (response.success && data != null && !data.isExpired) {
                    // remainingSeconds is raised to at least 1, so a reply of 0 still opens the
                    // viewer with a 1-second countdown.
                    onOpen(photo.url, data.remainingSeconds.coerceAtLeast(1))
                } else {
                    errorState.value = response.message ?: "闪照已过期"
                }
                // The message is marked read whenever the server call succeeds, including when the
                // photo was expired and not shown.
                if (response.success) messagesState.value = messagesState.value.map { if (it.id == message.id) it.copy(isFlashRead = true) else it }
            } catch (e: Exception) {
                errorState.value = e.message
            }
        }
    }

    /** Reads a one-time flash text: the server hands the content once and marks it consumed. */
    fun openFlashText(message: Message, onOpen: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val token = tokenManager.tokenFlow().first() ?: return@launch
                val response = apiService.markFlashTextRead(conversationId, message.id, "Bearer $token")
                val data = response.data
                if (response.success && data != null) {
                    onOpen(data.content)
                    // Unlike flash photos, the text is marked consumed only when content actually
                    // came back.
                    messagesState.value = messagesState.value.map { if (it.id == message.id) it.copy(isFlashTextConsumed = true) else it }
                } else {
                    errorState.value = response.message
                }
            } catch (e: Exception) {
                errorState.value = e.message
            }
        }
    }

    /**
     * Builds a local message from a server response, always marked as sent by this user and
     * neither sending nor failed; the fields not passed keep Message's defaults.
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
