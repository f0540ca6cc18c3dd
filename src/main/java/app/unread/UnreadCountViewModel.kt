package app.unread

import android.app.Application
import ads.NotificationBadge
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Keeps the server's unread counts (NotificationBadge) fresh while the app is in use: a job in the
 * background refreshes them at once and then every [refreshIntervalMillis].
 */
class UnreadCountViewModel(application: Application) : AndroidViewModel(application) {
    val badge = NotificationBadge.getInstance(application)
    val refreshIntervalMillis = 30_000L
    var refreshJob: Job? = null

    fun startRefresh() {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            while (isActive) {
                badge.refresh()
                delay(refreshIntervalMillis)
            }
        }
    }

    fun stopRefresh() {
        refreshJob?.cancel()
        refreshJob = null
    }

    companion object {
        /** Back in the foreground: drops the job left from before and refreshes anew. */
        fun cancelBackgroundJob(viewModel: UnreadCountViewModel) {
            viewModel.stopRefresh()
            viewModel.startRefresh()
        }
    }
}
