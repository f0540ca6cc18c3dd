package ui.userprofile

import android.content.Context
import com.weather.react.viewmodel.UserProfileViewModel
import app.coroutine.e0_2
import app.coroutine.h0_2

/**
 * Invoked with a target user id. Mode 0 passes 0 to CreateChatCoroutine, and every other mode
 * passes 1.
 */
class UserActionHandler(val scope: e0_2, val viewModel: UserProfileViewModel, val context: Context, val onNavigateToChat: (String) -> Unit, val mode: Int) : (String) -> Unit {
    override fun invoke(targetUserId: String) {
        if (mode == 0) {
            h0_2.k(scope, null, CreateChatCoroutine(viewModel, targetUserId, context, onNavigateToChat, null, 0), 3)
        } else {
            h0_2.k(scope, null, CreateChatCoroutine(viewModel, targetUserId, context, onNavigateToChat, null, 1), 3)
        }
    }
}
