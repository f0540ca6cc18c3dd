/*
 * Keeps the conversation list. Cached conversations are shown first; then the list is fetched from
 * the API and written back to the cache. connection holds a loading, loaded or error marker typed
 * as Any, and refreshing holds whether more pages exist. Every socket event triggers a reload from
 * page 1. stopConversation and cancelConversationEnd report through callbacks and reload the list
 * after a success.
 */
package com.weather.react.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ConversationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.storage.ChatCache
import app.state.ConversationsLoaded
import app.state.ConversationsLoading
import app.state.ErrorResult
import app.socket.SocketManager
import app.ui.main.loadNextPage

@StabilityInferred(parameters = 0)
class ConversationsViewModel(application: Application) : AndroidViewModel(application) {
    val tag = "ConversationsViewModel"
    val apiService = RetrofitClient.apiService
    val chatStore = SocketManager.getInstance(application.applicationContext)
    val cache = ChatCache.getInstance(application.applicationContext)

    /**
     * Typed Any, so both the object markers and ErrorResult instances fit in it.
     */
    val connectionState = MutableStateFlow<Any>(ConversationsLoading)
    val connection: StateFlow<Any> = connectionState.asStateFlow()
    val uiState get() = connection

    val conversationsState = MutableStateFlow(emptyList<ConversationItem>())
    val conversations: StateFlow<List<ConversationItem>> = conversationsState.asStateFlow()

    // Whether another page can be loaded, from the last page's pagination.
    val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()
    val hasMore get() = refreshing

    /**
     * loadConversations requests this page, and a refresh sets it back to 1. pageSize fixes every
     * request at 20 items.
     */
    var page = 1
    val pageSize = 20

    init {
        // Show cached conversations right away while the list reloads
        val cached = cache.loadConversations()
        if (cached.isNotEmpty()) {
            conversationsState.value = cached
            // Marked loaded right away, so the screen shows the cache instead of a loading state;
            // the fetch below may still replace the list.
            connectionState.value = ConversationsLoaded
            cached.size
        }
        // Fetches at the current page, which is 1 on a new instance, without a reset.
        loadConversations(false)
        viewModelScope.launch { chatStore.connect() }
        // Every event, whatever its kind, launches a separate page-1 reload, so a burst of five
        // events starts five requests.
        viewModelScope.launch { chatStore.events.collect { loadConversations(true) } }
    }

    /**
     * refresh resets to page 1 before fetching; a loaded page tells whether more follow. On
     * failure the existing list stays as it was and the state becomes ErrorResult.
     */
    fun loadConversations(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) page = 1
            runCatching { apiService.getConversations(page, pageSize) }
                .onSuccess { loaded ->
                    val data = loaded.data
                    // A response with success false or no data changes nothing, neither the list
                    // nor the state.
                    if (loaded.success && data != null) {
                        // Replaces the list with this page's items instead of appending them.
                        conversationsState.value = data.items
                        cache.saveConversations(data.items)
                        connectionState.value = ConversationsLoaded
                        refreshingState.value = data.pagination.hasMore
                    }
                }
                .onFailure { connectionState.value = ErrorResult(it.message ?: "网络错误") }
        }
    }

    suspend fun loadMoreConversations() = loadNextPage()

    /**
     * Proposes ending the conversation with [otherUserId]; the list reloads so the row shows it
     * as ending. [onRequestRejected] gets the other user's name and how often they refused.
     */
    fun stopConversation(
        otherUserId: String,
        isClearAll: Boolean,
        onSuccess: (String) -> Unit,
        onRequestRejected: (String, Int) -> Unit,
        onError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.stopConversation(mapOf("otherUserId" to otherUserId, "isClearAll" to isClearAll))
                // The count is read from an untyped map. A missing key or a non-number counts as
                // 0, and any Number is converted with toInt, so 2.0 becomes 2.
                val rejectCount = (response.data?.get("rejectCount") as? Number)?.toInt() ?: 0
                // The order matters: a failed response is reported first, then any refusals, and
                // only a success with no refusals counts as proposed.
                when {
                    !response.success -> onError(response.message)
                    // A missing or non-string userName becomes an empty string.
                    rejectCount > 0 -> onRequestRejected(response.data?.get("userName") as? String ?: "", rejectCount)
                    else -> {
                        onSuccess("已提议终止会话")
                        loadConversations(true)
                    }
                }
            } catch (e: Exception) {
                onError(e.message ?: "网络错误")
            }
        }
    }

    // Withdraws the proposal to end the conversation with [otherUserId].
    fun cancelConversationEnd(otherUserId: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.cancelConversationEnd(mapOf("otherUserId" to otherUserId))
                if (response.success) {
                    onSuccess("已撤回终止提议")
                    // A successful withdrawal reloads from page 1; a failure leaves the list
                    // untouched.
                    loadConversations(true)
                } else {
                    onError(response.message)
                }
            } catch (e: Exception) {
                onError(e.message ?: "网络错误")
            }
        }
    }
}
