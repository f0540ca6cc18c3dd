package ui.userprofile

import android.content.Context
import com.weather.react.viewmodel.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoked with a target user id: opens (or finds) the conversation with that user. Every mode does
 * the same.
 */
class UserActionHandler(val scope: CoroutineScope, val viewModel: UserProfileViewModel, val context: Context, val onNavigateToChat: (String) -> Unit, val mode: Int) : (String) -> Unit {
    override fun invoke(targetUserId: String) {
        scope.launch { CreateChatCoroutine(viewModel, targetUserId, context, onNavigateToChat)() }
    }
}
