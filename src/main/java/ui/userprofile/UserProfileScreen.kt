@file:JvmName("UserProfileScreenKt")

package ui.userprofile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.CreateConversationRequest

fun clearFlag(state: MutableState<Boolean>) {
    state.value = false
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setLoadingFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setRefreshFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Opens (or finds) the conversation with [userId] and hands its id to [onChatResult]. */
suspend fun createConversation(context: Context, userId: String, onChatResult: (String) -> Unit, onDone: () -> Unit) {
    try {
        val response = RetrofitClient.apiService.createConversation(CreateConversationRequest(userId))
        val conversation = response.data
        if (response.success && conversation != null) onChatResult(conversation.id)
        else ToastManager.showError(context, response.message ?: "创建对话失败")
    } catch (e: Exception) {
        ToastManager.showError(context, e.message ?: "创建对话失败")
    } finally {
        onDone()
    }
}
