package app.ui.actions

import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.Message
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.launch

/**
 * Uses viewModelScope, so the read call is not cancelled when the calling composable leaves.
 */
class MessageClickHandler(private val viewModel: ChatDetailViewModel) : (Message) -> Unit {
    override fun invoke(msg: Message) {
        val messageId = msg.id
        viewModel.viewModelScope.launch { viewModel.markAsRead(messageId) }
    }
}
