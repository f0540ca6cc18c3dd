package app.ui.actions

import androidx.compose.runtime.MutableState
import app.core.ToastConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The toast's timing: shown at once, kept for its duration (counting whole seconds down when it
 * shows a countdown), hidden, then reported done once the exit animation has run.
 */
class ActionBlock(
    private val toast: ToastConfig,
    private val onDismissRequest: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val remainingSeconds: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visible.value = true
        if (toast.showCountdown) {
            var left = ((toast.durationMs + 999) / 1000).toInt()
            while (left > 0) {
                remainingSeconds.value = left
                delay(1000)
                left--
            }
            remainingSeconds.value = 0
        } else {
            delay(toast.durationMs)
        }
        visible.value = false
        delay(300)
        toast.onTimeout?.invoke()
        onDismissRequest()
    }
}
