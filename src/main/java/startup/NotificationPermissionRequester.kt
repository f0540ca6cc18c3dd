package startup

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel

/** Carries the answer to the notification-permission request from the activity's launcher to initApp. */
class NotificationPermissionRequester {
    val results = Channel<Boolean>(Channel.CONFLATED)
    val granted = mutableStateOf(false)
}
