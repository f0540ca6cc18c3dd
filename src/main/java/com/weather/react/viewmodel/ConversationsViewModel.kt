package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.storage.ChatCache
import app.state.ConversationsLoaded
import app.state.ConversationsLoading
import app.socket.SocketManager

@StabilityInferred(parameters = 0)
class ConversationsViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "ConversationsViewModel"
    private val apiService = RetrofitClient.apiService
    private val chatStore = SocketManager.getInstance(application.applicationContext)
    private val cache = ChatCache.getInstance(application.applicationContext)

    private val connectionState = MutableStateFlow<Any>(ConversationsLoading)
    val connection: StateFlow<Any> = connectionState.asStateFlow()

    private val conversationsState = MutableStateFlow(emptyList<Any?>())
    val conversations: StateFlow<List<Any?>> = conversationsState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    private var page = 1
    private val pageSize = 20

    init {
        // Show cached conversations right away while the list reloads
        val cached = cache.loadConversations()
        // A cached list counts as loaded, so the UI leaves the loading state before the network
        // answers.
        if (cached.isNotEmpty()) {
            conversationsState.value = cached
            connectionState.value = ConversationsLoaded
            cached.size
        }
        // The first load keeps the current page, which starts at 1.
        loadConversations(false)
        viewModelScope.launch { chatStore.connect() }
        // Every incoming socket message, from any conversation, triggers a reload from page 1.
        viewModelScope.launch { chatStore.incomingMessages.collect { loadConversations(true) } }
    }

    /**
     * refresh resets to page 1 before fetching. refreshing is true for the whole request. On
     * failure the existing list and connection state stay as they were.
     */
    fun loadConversations(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) page = 1
            refreshingState.value = true
            runCatching { apiService.getConversations(page, pageSize) }
                .onSuccess { loaded ->
                    conversationsState.value = loaded
                    connectionState.value = ConversationsLoaded
                }
            refreshingState.value = false
        }
    }
}
