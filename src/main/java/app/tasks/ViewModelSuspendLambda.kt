package app.tasks

import com.weather.react.viewmodel.ChatDetailViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Kind 23, the only one launched: the first view of a received flash photo. The server marks it
 * read, the message is kept as read and [onSuccess] runs; a refusal becomes the chat's error.
 */
class ViewModelSuspendLambda(
    private val viewModel: ChatDetailViewModel,
    private val messageId: String,
    private val onSuccess: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val token = viewModel.tokenManager.tokenFlow().first() ?: return
            val response = viewModel.apiService.markFlashMessageRead(viewModel.conversationId, messageId, "Bearer $token")
            if (response.success) {
                viewModel.messagesState.value = viewModel.messagesState.value.map { if (it.id == messageId) it.copy(isFlashRead = true) else it }
                onSuccess()
            } else {
                viewModel.errorState.value = response.message ?: "闪照已过期"
            }
        } catch (e: Exception) {
            viewModel.errorState.value = e.message
        }
    }
}
