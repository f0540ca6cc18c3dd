/*
 * Runs one coroutine body per caseId and shares no state of its own beyond the view model. Cases 0
 * to 2 wait for the first access token and hand it to a ChatDetailCollector with the same case id.
 * Those cases differ only in how a failure reaches errorState and loadingState. Cases 3 to 6 and
 * the fallback subscribe to long-lived flows and suspend until the flow completes or the coroutine
 * is cancelled.
 */
package app.state

import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Coroutine bodies launched by ChatDetailViewModel; caseId selects which one runs.
class ChatDetailSuspendLambda(
  val viewModel: ChatDetailViewModel,
    val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; invoking the object simply runs the body selected by caseId.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseId) {
            0 -> {
                try {
                    // first() suspends until the token flow emits once; exceptions from that wait
                    // or from emit both land in the catch below.
                    ChatDetailCollector(viewModel, 0).emit(viewModel.tokenManager.accessToken.first())
                } catch (e: Exception) {
                    // The error text is a fixed prefix followed by the exception message, which
                    // may itself be null.
                    viewModel.errorState.value = "\u52A0\u8F7D\u5931\u8D25" + e.message
                }
            }
            1 -> {
                try {
                    ChatDetailCollector(viewModel, 1).emit(viewModel.tokenManager.accessToken.first())
                } catch (e: Exception) {
                    viewModel.errorState.value = "\u52A0\u8F7D\u5931\u8D25" + e.message
                    // Unlike case 0, this case also clears loadingState, so a failed load does not
                    // leave the loading indicator on.
                    viewModel.loadingState.value = false
                }
            }
            2 -> {
                try {
                    ChatDetailCollector(viewModel, 2).emit(viewModel.tokenManager.accessToken.first())
                } catch (e: Exception) {
                    // Failures are ignored here
                }
            }
            3 -> {
                viewModel.messagesState.collect(ChatDetailCollector(viewModel, 3))
            }
            4 -> {
                val flow1 = viewModel.chatStore.events
                flow1.collect(ChatDetailCollector(viewModel, 4))
            }
            5 -> {
                val flow2 = viewModel.chatStore.effects
                flow2.collect(ChatDetailCollector(viewModel, 5))
            }
            6 -> {
                val flow3 = viewModel.chatStore.signals
                flow3.collect(ChatDetailCollector(viewModel, 6))
            }
            else -> {
                val flow4 = viewModel.chatStore.notices
                // Notices need nothing on this screen; collecting keeps the socket flow drained.
                flow4.collect {}
            }
        }
    }
}
