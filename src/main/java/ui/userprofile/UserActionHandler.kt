package ui.userprofile

import android.content.Context
import com.weather.react.viewmodel.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoked with a target user id. Mode 0 passes 0 to CreateChatCoroutine, and every other mode
 * passes 1.
 */
class UserActionHandler(val scope: CoroutineScope, val viewModel: UserProfileViewModel, val context: Context, val onNavigateToChat: (String) -> Unit, val mode: Int) : (String) -> Unit {
    override fun invoke(targetUserId: String) {
        if (mode == 0) {
            scope.launch(block = CreateChatCoroutine(viewModel, targetUserId, context, onNavigateToChat, null, 0))
        } else {
            scope.launch(block = CreateChatCoroutine(viewModel, targetUserId, context, onNavigateToChat, null, 1))
        }
    }
}
