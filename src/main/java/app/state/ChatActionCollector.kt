/*
 * Turns each token emitted by a flow into one chat request for the view model's conversation,
 * picking the request by the kind fixed at construction. Kind 0 reports a flash screenshot, and
 * every other kind goes through performAction, which revokes a message or sends flash or plain
 * content. performAction writes the outcome back into the view model's messages, error and sending
 * state. A request is made only when the emitted token is non-empty, and the token is sent as a
 * Bearer authorization header.
 */
package app.state

import android.util.Log
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * content is used by every kind: as the single list entry for kind 2, as the message text for kind
 * 3 and above, and as the second request argument for kinds 0 and 1.
 */
internal class ChatActionCollector(
    private val viewModel: ChatDetailViewModel,
    private val content: String,
    private val kind: Int
) : FlowCollector<String?> {

    /**
     * emit suspends until the request finishes, so a flow that emits several tokens triggers one
     * request per token, in order.
     */
    override suspend fun emit(string: String?) {
        when (kind) {
            0 -> reportScreenshot(string)
            else -> performAction(string)
        }
    }

    // kind 1 revokes a message, 2 sends a flash image, 3 a flash text, any other a plain text.
    suspend fun performAction(string: String?) {
        // Kind 0 never reaches this point through emit, but a direct call with kind 0 falls into
        // the plain text branch.
        when (kind) {
            1 -> {
                val token = string
                // A null or empty token makes the revoke a no-op, with no request and no error,
                // and the sending flag is left as it is.
                if (!token.isNullOrEmpty()) {
                    val response =
                        viewModel.apiService.revokeMessage(viewModel.conversationId, content, "Bearer $token")
                    if (response.success && response.data != null) {
                        val revokedData = response.data
                        // Only the message whose id equals the returned messageId is replaced. It
                        // keeps its first four components, and the remaining positional fields
                        // become "system", the returned content, true, the revoke time and two
                        // nulls. If no id matches, a list with the same entries is assigned.
                        viewModel.mutableMessagesState.value = viewModel.mutableMessagesState.value.map { if (it.id == revokedData.messageId) it.copy(it.component1(), it.component2(), it.component3(), it.component4(), "system", revokedData.content, true, revokedData.revokedAt, null, null) else it }
                    } else {
                        viewModel.errorState.value = response.message
                    }
                }
            }

            2 -> {
                val token2 = string
                if (!token2.isNullOrEmpty()) {
                    val response2 = viewModel.apiService.sendMessage(
                            viewModel.conversationId,
                            "Bearer $token2",
                            SendMessageRequest("flash_image", "", listOf(content))
                        )
                    if (response2.success && response2.data != null) {
                        // The plus operator builds a new list with the server's message at the
                        // end, and that list is assigned instead of editing the old one.
                        viewModel.mutableMessagesState.value = viewModel.mutableMessagesState.value + viewModel.toMessage(response2.data)
                        Log.d(viewModel.TAG, "\u53d1\u9001\u95ea\u56fe\u6210\u529f")
                    } else {
                        viewModel.errorState.value = response2.message
                    }
                    // The sending flag is cleared whether or not the response reports success.
                    viewModel.sendingState.value = false
                } else {
                    viewModel.sendingState.value = false
                    // Without a token no request is made; the flag is cleared and a fixed error
                    // message is set instead.
                    viewModel.errorState.value = "\u672a\u767b\u5f55"
                }
            }

            3 -> {
                val token3 = string
                if (!token3.isNullOrEmpty()) {
                    val response3 = viewModel.apiService.sendMessage(
                            viewModel.conversationId,
                            "Bearer $token3",
                            SendMessageRequest("flash_text", content)
                        )
                    if (response3.success && response3.data != null) {
                        viewModel.mutableMessagesState.value = viewModel.mutableMessagesState.value + viewModel.toMessage(response3.data)
                        Log.d(viewModel.TAG, "\u53d1\u9001\u95ea\u6587\u6210\u529f")
                    } else {
                        viewModel.errorState.value = response3.message
                    }
                    viewModel.sendingState.value = false
                } else {
                    viewModel.sendingState.value = false
                    viewModel.errorState.value = "\u672a\u767b\u5f55"
                }
            }

            else -> {
                val token4 = string
                if (!token4.isNullOrEmpty()) {
                    val response4 = viewModel.apiService.sendMessage(
                            viewModel.conversationId,
                            "Bearer $token4",
                            SendMessageRequest("text", content)
                        )
                    // Works the same way as kinds 2 and 3 with message type "text"; a failed
                    // response puts the server's message into the error state.
                    if (response4.success && response4.data != null) {
                        val newMessage = viewModel.toMessage(response4.data)
                        viewModel.mutableMessagesState.value =
                            viewModel.mutableMessagesState.value + newMessage
                        Log.d("ChatDetailViewModel", "\u53d1\u9001\u6d88\u606f\u6210\u529f")
                    } else {
                        viewModel.errorState.value = response4.message
                    }
                    viewModel.sendingState.value = false
                } else {
                    viewModel.sendingState.value = false
                    viewModel.errorState.value = "\u672a\u767b\u5f55"
                }
            }
        }
    }

    suspend fun reportScreenshot(string: String?) {
        val token = string
        // The response is ignored, so nothing in the view model changes either way.
        if (!token.isNullOrEmpty()) {
            viewModel.apiService.reportFlashScreenshot(
                viewModel.conversationId,
                content,
                "Bearer $token"
            )
        }
    }
}
