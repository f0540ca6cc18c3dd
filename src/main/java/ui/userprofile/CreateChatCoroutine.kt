/*
 * Awaits one createConversation call on the view model, passes a success value to onCreated, and
 * otherwise shows a short toast.
 */
package ui.userprofile

import android.content.Context
import android.widget.Toast
import com.weather.react.viewmodel.UserProfileViewModel

class CreateChatCoroutine(
    private val viewModel: UserProfileViewModel,
    private val input: String,
    private val context: android.content.Context,
    private val onCreated: (String) -> Unit
) {
    suspend operator fun invoke() {
        val result = viewModel.createConversation(input)
        if (result.isSuccess) {
            result.getOrNull()?.let(onCreated)
        } else {
            // Uses the fixed fallback text when there is no exception or the exception has no
            // message.
            val message = result.exceptionOrNull()?.message ?: "创建对话失败"
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
