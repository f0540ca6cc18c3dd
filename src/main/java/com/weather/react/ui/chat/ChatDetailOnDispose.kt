package com.weather.react.ui.chat

import ads.DidDisappearEvent
import ads.FlowChannels
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Leaving the chat screen: new messages are no longer marked read at once, and the conversation
 * list hears that the chat was left.
 */
class ChatDetailOnDispose(
    private val viewModel: ChatDetailViewModel,
    private val scope: CoroutineScope,
    private val applicationContext: Context,
    private val conversationId: String,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.isLoadingMore = false
        scope.launch { FlowChannels.eventChannel.emit(DidDisappearEvent(conversationId)) }
    }
}
