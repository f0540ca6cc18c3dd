/*
 * Handles a photo-send callback. When kind is 0 the argument is a list of photo ids, and for any
 * other kind it is a single id. Sending starts through the view model unless a send is already in
 * progress, and the photo panel is then shown.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.launch

/**
 * 聊天照片发送回调：kind 0 接收照片 id 列表，其余接收单个照片 id。
 */
class ChatPhotoLambda(
    val viewModel: ChatDetailViewModel,
    val showPhotoPanel: MutableState<Boolean>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            // Kind 0 needs a List argument, and any other type throws ClassCastException here.
            val photoIds = p1 as List<*>
            if (photoIds.isNotEmpty()) {
                // sendingState acts as a busy flag and is set before the coroutine starts, so a
                // second call while it is true skips sending but still shows the panel.
                if (photoIds.isNotEmpty() && !viewModel.sendingState.value) {
                    viewModel.sendingState.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.sendPhotoMessages(photoIds)
                    }
                }
                showPhotoPanel.value = true
            }
            Unit
        }
        else -> {
            val photoId = p1 as String
            // A blank id such as "  " leaves both the send and the panel untouched.
            if (photoId.isNotBlank()) {
                if (!photoId.isBlank() && !viewModel.sendingState.value) {
                    viewModel.sendingState.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.sendPhotoMessage(photoId)
                    }
                }
                showPhotoPanel.value = true
            }
            Unit
        }
    }
}
