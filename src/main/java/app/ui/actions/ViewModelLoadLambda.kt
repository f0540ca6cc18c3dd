package app.ui.actions

import androidx.lifecycle.ViewModel
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.viewmodel.DevicesViewModel
import kotlinx.coroutines.CoroutineScope

/** Load launched in a view model's scope; [kind] 3 sent friend requests, 7 moment interactions, else devices. */
class ViewModelLoadLambda(
    private val viewModel: ViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (viewModel as SentFriendRequestsViewModel).loadSentRequests()
            7 -> (viewModel as MomentInteractionsViewModel).refresh()
            else -> (viewModel as DevicesViewModel).loadDevices()
        }
    }
}
