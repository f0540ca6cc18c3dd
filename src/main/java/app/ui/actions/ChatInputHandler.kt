/*
 * Two input callbacks for a chat screen. ChatInputHandler submits typed text through
 * ChatDetailViewModel, and SwipeDragHandler turns horizontal drag deltas into a paging offset that
 * resists at the edges. Both only write the MutableState objects they are given, and the owning UI
 * reads them back.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.viewModelScope
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Non-blank text clears the input and sets messageSent, unless isSending blocks a new
 * submit.
 */
class ChatInputHandler(
    private val viewModel: ChatDetailViewModel,
    private val inputText: MutableState<String>,
    private val messageSent: MutableState<Boolean>,
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, isNumeric: Boolean) {
        val isSending = viewModel.isSending
        // The input is cleared and messageSent is set only when this check passes. Blank text, or
        // a send already in progress, leaves both untouched.
        if (!text.isBlank() && !isSending.value) {
            if (isNumeric) {
                if (!text.isBlank() && !isSending.value) {
                    // isSending is set before launch, so a second call made before the coroutine
                    // runs fails the check above.
                    isSending.value = true
                    viewModel.viewModelScope.launch { viewModel.submitNumericMessage(text) }
                }
            } else {
                if (!text.isBlank() && !isSending.value) {
                    isSending.value = true
                    viewModel.viewModelScope.launch { viewModel.submitTextMessage(text) }
                }
            }
            inputText.value = ""
            messageSent.value = true
        }
    }
}

class SwipeDragHandler(
    private val items: List<*>,
    private val dragOffset: MutableState<Float>,
    private val currentIndex: MutableState<Int>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val current = dragOffset.value
        var target = dragAmount.x + current
        // && binds tighter than ||, so resistance applies when pulling right on the first item or
        // left on the last; with a single item, both cases apply.
        if (currentIndex.value == 0 && target > 0f || currentIndex.value == items.lastIndex && target < 0f) {
            // Rubber-band resistance when dragging past the first or last item
            val sign = if (target >= 0f) 1f else -1f
            val magnitude = abs(target)
            // Example: a raw target of 100 gives sqrt(100)*1.2 + 18 = 30, which is capped to 26; a
            // target of 4 gives 3.12.
            target = min(sqrt(magnitude) * 1.2f + 0.18f * magnitude, 26f) * sign
        }
        dragOffset.value = target
    }
}
