/*
 * Feeds chat-screen state on the view model from flows, with the branch fixed by `kind` at
 * construction. Kinds 0 to 2 treat the value as a token and pass it to `runRequest`, which
 * switches on `kind` again to load details, load messages or mark the conversation read. Kind 3
 * saves the message list as JSON in preferences. Kinds 4 and 5 merge one incoming message into the
 * message state. Any other kind marks the user's own messages read. A value of the wrong type for
 * its kind fails the cast with an exception.
 */
package app.state

import ads.NotificationBadge
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.Message
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChatDetailCollector(
    private val viewModel: ChatDetailViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null value passes this cast and is handled in runRequest as a missing token.
            0 -> runRequest(value as String?)
            1 -> runRequest(value as String?)
            2 -> runRequest(value as String?)
            3 -> {
                val msgs = value as List<Message>
                val cache = viewModel.cache
                val id = viewModel.conversationId
                // The key is per conversation: id "42" is stored under "messages_42", and commit
                // writes before returning.
                val en = cache.gson.toJson(msgs)
                cache.prefs.edit().putString("messages_$id", en).commit()
            }
            4 -> {
                val msg = value as Message
                val cid = msg.conversationId
                val s = viewModel.messagesState
                if (cid == viewModel.conversationId) {
                    // Messages whose id is already present are dropped, so a message delivered
                    // twice appears once; a new list is assigned rather than mutated, so observers
                    // see the change.
                    val exists = s.value.any { it.id == msg.id }
                    if (!exists) {
                        s.value = s.value + msg
                        msg.content
                        // A further coroutine with kind 2 is started only while the view model
                        // reports a load in progress.
                        if (viewModel.isLoadingMore) {
                            viewModel.viewModelScope.launch(
                                block = app.state.ChatDetailSuspendLambda(viewModel, 2)
                            )
                        }
                    }
                }
            }
            5 -> {
                val msg = value as Message
                val cid = msg.conversationId
                val s = viewModel.messagesState
                if (cid == viewModel.conversationId) {
                    // Upsert by id: for ids [a, b], an update to b replaces it in place and keeps
                    // the order, while an unknown id c gives [a, b, c].
                    val index = s.value.indexOfFirst { it.id == msg.id }
                    if (index >= 0) {
                        val list = s.value.toMutableList()
                        list[index] = msg
                        s.value = list
                    } else {
                        s.value = s.value + msg
                    }
                }
            }
            else -> {
                // The first element must be a String conversation id; the second is not read.
                val tuple = value as Pair<*, *>
                val cid = tuple.first as String
                if (cid == viewModel.conversationId) {
                    NotificationBadge.refreshUnread(viewModel.mediaHelper)
                    val s = viewModel.messagesState
                    // Only messages sent by the user that are not yet "read" are copied with the
                    // new status; all others are kept as they are.
                    val list = s.value.map { msg ->
                        if (msg.isSentByMe && msg.status != "read") msg.copy(status = "read") else msg
                    }
                    s.value = list
                }
            }
        }
    }

    /**
     * `s` is the token and is sent as "Bearer <token>"; a null or empty token sets an error for
     * kind 0, clears loading for kind 1 and does nothing otherwise.
     */
    private suspend fun runRequest(s: String?) {
        when (kind) {
            0 -> {
                if (s == null || s.isEmpty()) {
                    viewModel.errorState.value = "未登录"
                } else {
                    val id = viewModel.conversationId
                    val res = viewModel.apiService.getConversationDetail(id, "Bearer $s")
                    // Success needs both the flag and non-null data; otherwise the server's
                    // message becomes the error.
                    if (res.success && res.data != null) {
                        viewModel.lastMessageState.value = res.data
                        val name = res.data.participant.nickname
                        Log.d(
                            "ChatDetailViewModel",
                            "加载对话详情成功: ${name}"
                        )
                    } else {
                        viewModel.errorState.value = res.message
                    }
                }
            }
            1 -> {
                if (s == null || s.isEmpty()) {
                    viewModel.loadingState.value = false
                } else {
                    val id = viewModel.conversationId
                    val res = viewModel.apiService.getConversationMessages(id, "Bearer $s")
                    if (res.success && res.data != null) {
                        val items = res.data.items
                        viewModel.messagesState.value = items
                        Log.d(
                            "ChatDetailViewModel",
                            "加载消息成功: ${items.size}条（最近窗口）"
                        )
                    } else {
                        viewModel.errorState.value = res.message
                    }
                    // Loading is cleared after either outcome, but an exception thrown by the
                    // request skips this line.
                    viewModel.loadingState.value = false
                }
            }
            else -> {
                if (s == null || s.isEmpty()) return
                val id = viewModel.conversationId
                // The badge is refreshed only when the server reports success.
                if (viewModel.apiService.markConversationAsRead(id, "Bearer $s").success) {
                    NotificationBadge.refreshUnread(viewModel.mediaHelper)
                }
            }
        }
    }
}
