/*
 * Runs one chat-detail action, picked by caseIndex, for targetId through the view model. Case 0
 * starts loading coroutines in the view model's own scope and then announces the target on the
 * shared event channel. Every other case reads the first token from the token manager and passes
 * it to a ChatActionCollector whose index is caseIndex minus one.
 */
package app.ui.actions

import androidx.lifecycle.viewModelScope
import ads.DidAppearEvent
import ads.FlowChannels
import app.state.ChatActionCollector
import app.state.ChatDetailSuspendLambda
import app.util.formatException
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChatDetailSendLambda(
    private val viewModel: ChatDetailViewModel,
    private val targetId: String,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Indexes 1 to 4 map to collector indexes 0 to 3, and any other value, including a
        // negative one, uses collector index 4.
        when (caseIndex) {
            0 -> {
                viewModel.isLoadingMore = true
                viewModel.viewModelScope.launch(block = ChatDetailSuspendLambda(viewModel, 0))
                // The flag is set before the launch, so a later call that sees it true skips
                // starting a second ChatDetailSuspendLambda 1.
                if (!viewModel.loadingState.value) {
                    viewModel.loadingState.value = true
                    viewModel.viewModelScope.launch(block = ChatDetailSuspendLambda(viewModel, 1))
                }
                viewModel.viewModelScope.launch(block = ChatDetailSuspendLambda(viewModel, 2))
                // The event is emitted only after all three launches have been queued.
                FlowChannels.eventChannel.emit(DidAppearEvent(targetId))
            }
            1 -> {
                try {
                    ChatActionCollector(viewModel, targetId, 0).emit(viewModel.tokenManager.tokenFlow().first())
                } catch (e: Exception) {
                    viewModel.tag
                }
            }
            2 -> {
                try {
                    ChatActionCollector(viewModel, targetId, 1).emit(viewModel.tokenManager.tokenFlow().first())
                } catch (e: Exception) {
                    // Only the error text is set here; sendingState stays as it is, unlike in the
                    // cases below.
                    viewModel.errorState.value = formatException("撤回失败", e)
                }
            }
            3 -> {
                try {
                    ChatActionCollector(viewModel, targetId, 2).emit(viewModel.tokenManager.tokenFlow().first())
                } catch (e: Exception) {
                    // Clears sendingState when the token read or the collector throws.
                    viewModel.errorState.value = formatException("发送失败", e)
                    viewModel.sendingState.value = false
                }
            }
            4 -> {
                try {
                    ChatActionCollector(viewModel, targetId, 3).emit(viewModel.tokenManager.tokenFlow().first())
                } catch (e: Exception) {
                    viewModel.errorState.value = formatException("发送失败", e)
                    viewModel.sendingState.value = false
                }
            }
            else -> {
                try {
                    ChatActionCollector(viewModel, targetId, 4).emit(viewModel.tokenManager.tokenFlow().first())
                } catch (e: Exception) {
                    viewModel.errorState.value = formatException("发送失败", e)
                    viewModel.sendingState.value = false
                }
            }
        }
    }
}
