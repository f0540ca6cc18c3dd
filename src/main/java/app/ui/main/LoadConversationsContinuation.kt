/*
 * Adds suspending helpers to ConversationsViewModel. Three collectors reload the whole
 * conversation list on each emission from FlowChannels.stateFlow or the chat store. loadNextPage
 * fetches the following page, merges it into the list and the cache, and reports progress through
 * the connection state.
 */
package app.ui.main

import ads.FlowChannels
import app.state.ErrorResult
import app.state.ListUiStateLoaded
import app.state.ConversationsLoaded
import com.weather.react.viewmodel.ConversationsViewModel
import kotlin.coroutines.cancellation.CancellationException

// Collecting a shared flow never completes, so these functions never return normally.
suspend fun ConversationsViewModel.collectStateFlow() {
    FlowChannels.stateFlow.collect { loadConversations(true) }
}

suspend fun ConversationsViewModel.loadNextPage() {
    val state = conversationsState
    val connectionStateCopy = connectionState
    try {
        connectionStateCopy.value = ListUiStateLoaded
        // The page number moves forward before the request and is rolled back on every failure
        // path, so a failed load asks for the same page next time.
        page++
        val response = this.apiService.getConversations(page, pageSize)

        if (response.success && response.data != null) {
            // Appending then deduplicating by id keeps the first copy. If the new page returns an
            // id already in the list, the older entry stays and the new one is dropped.
            state.value = (state.value + response.data.items).distinctBy { it.id }
            cache.saveConversations(state.value)
            refreshingState.value = response.data.pagination.hasMore
            connectionStateCopy.value = ConversationsLoaded
        } else {
            page--
            connectionStateCopy.value = ErrorResult(response.message ?: "加载失败")
        }
    } catch (e: CancellationException) {
        // Rethrowing after the rollback lets the coroutine still end as cancelled.
        page--
        throw e
    } catch (e: Exception) {
        page--
        connectionStateCopy.value = ErrorResult(e.message ?: "网络错误")
    }
}

suspend fun ConversationsViewModel.collectChatEvents() {
    chatStore.events.collect { loadConversations(true) }
}

suspend fun ConversationsViewModel.collectChatUpdates() {
    chatStore.updates.collect { loadConversations(true) }
}
