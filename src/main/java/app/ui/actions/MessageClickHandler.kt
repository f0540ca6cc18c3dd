package app.ui.actions

import com.weather.react.data.model.Message
import com.weather.react.viewmodel.ChatDetailViewModel

/**
 * The bubble's revoke dialog confirms through this (messageBubbleView's onDelete): the message is
 * revoked. revokeMessage runs in viewModelScope, so leaving the screen does not cancel it.
 */
class MessageClickHandler(private val viewModel: ChatDetailViewModel) : (Message) -> Unit {
    override fun invoke(msg: Message) {
        val messageId = msg.id
        viewModel.revokeMessage(messageId)
    }
}
