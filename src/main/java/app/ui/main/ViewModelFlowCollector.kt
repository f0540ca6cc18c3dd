/*
 * Packs several unrelated flow collectors into one class. The kind picks the behavior, and owner,
 * state and each emitted value are cast to the types that branch expects. Kinds 0 to 3 react to
 * screen events: kind 0 tracks which conversation is on screen, and kinds 1 to 3 trigger paging
 * near a list's end. Kinds 4 and 5 end collection early by throwing AbortFlowException, which the
 * suppression makes reachable. Any other kind sends an image message, using the emitted value as
 * the token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import ads.AdRepository
import ads.ConversationEvent
import ads.DidAppearEvent
import ads.DidDisappearEvent
import app.moments.ui.CommentsUiState
import app.moments.ui.MomentsUiState
import app.moments.ui.UserMomentsUiState
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.SendMessageResponse
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * owner and state have no type of their own, so pairing a kind with the wrong objects can fail
 * with a ClassCastException at emit time.
 */
class ViewModelFlowCollector(
    val kind: Int,
    val owner: Any,
    val state: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val conversationId = owner as AdRepository
                val appearedConversationId = state as MutableState<String?>
                when (val event = value as ConversationEvent) {
                    is DidAppearEvent            -> appearedConversationId.value = event.conversationId
                    is DidDisappearEvent         -> {
                        // Clears the tracked id only if the disappearing conversation is still the
                        // recorded one, so a stale disappear event cannot wipe a newer appear.
                        if (appearedConversationId.value == event.conversationId)
                            appearedConversationId.value = null
                        // Reloads the unread summary on every disappear event, matched or not, in
                        // the repository's own scope, so emit does not wait for the load.
                        conversationId.scope.launch { conversationId.loadUnreadSummary() }
                    }
                    else -> {}
                }
            }

            // Load the next page once the last visible item is within three of the end.
            1 -> {
                val feedVm = owner as CommentsViewModel
                val lastVisibleIndex = value as Int?
                val imageisFetchingMore = state as State<CommentsUiState>
                // With 20 comments loaded, a last visible index of 17 or more passes this check
                // and 16 does not; a null index never triggers a load.
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= imageisFetchingMore.value.comments.size - 3 &&
                    !imageisFetchingMore.value.isLoadingMore &&
                    imageisFetchingMore.value.hasMore) {
                    // Checks the view model's own state flow as well as the observed State, so a
                    // load already marked as running there is not started twice.
                    if (!feedVm._uiState.value.isLoadingMore && feedVm._uiState.value.hasMore) {
                        feedVm.loadComments(true)
                    }
                }
            }

            2 -> {
                val feedVm = owner as MomentsViewModel
                val lastVisibleIndex = value as Int?
                val imageFeedmoments = state as State<MomentsUiState>
                // Same threshold for moments: with 10 loaded, the last visible index must be at
                // least 7.
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= imageFeedmoments.value.moments.size - 3 &&
                    !imageFeedmoments.value.isLoadingMore &&
                    imageFeedmoments.value.hasMore
                    ) {
                    if (!feedVm.mutableState.value.isLoadingMore && feedVm.mutableState.value.hasMore) {
                        feedVm.loadMore()
                    }
                }
            }

            3 -> {
                val feedVm = owner as UserMomentsViewModel
                val lastVisibleIndex = value as Int?
                val imageFeedmoments = state as State<UserMomentsUiState>
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= imageFeedmoments.value.moments.size - 3 &&
                    !imageFeedmoments.value.isLoadingMore &&
                    imageFeedmoments.value.hasMore
                    ) {
                    if (!feedVm.mutableState.value.isLoadingMore && feedVm.mutableState.value.hasMore) {
                        feedVm.loadMore()
                    }
                }
            }

            // Forwards values while the predicate holds, then aborts the upstream flow.
            4 -> {
                val predicate = owner as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (state as FlowCollector<Any?>).emit(value)
                } else {
                    // Passing this as the owner lets the collecting operator tell its own abort
                    // apart from others.
                    throw AbortFlowException(this)
                }
            }

            // Stores the first value matching the predicate and aborts the upstream flow.
            5 -> {
                val predicate = owner as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (state as Ref.ObjectRef<Any?>).element = value
                    // Values that fail the predicate are skipped and collection goes on; the first
                    // match ends it and stays in the reference.
                    throw AbortFlowException(this)
                }
            }

            else -> {
                val message = (owner as ChatDetailViewModel)
                val messageobjectKey = value as String?
                if (messageobjectKey.isNullOrEmpty()) {
                    message.sendingState.value = false
                    message.errorState.value = "未登录"
                    return
                }

                val media = SendMessageRequest("image", "", state as List<String>)

                val response = message.apiService.sendMessage(message.conversationId, "Bearer $messageobjectKey", media)
                if (response.success && response.data != null) {
                    val newMessage = message.toMessage(response.data as SendMessageResponse)
                    // Builds a new list with the message appended, so observers of messagesState
                    // see a changed value.
                    message.messagesState.value = message.messagesState.value + newMessage
                    android.util.Log.d("ChatDetailViewModel", "发送图片成功")
                } else {
                    message.errorState.value = response.message
                }
                message.sendingState.value = false
            }
        }
    }
}
