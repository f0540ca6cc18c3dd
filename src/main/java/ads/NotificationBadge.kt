package ads

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.MarkMomentsAsReadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// Unread notification count from notifications/unread-count, and the launcher badge total.
class NotificationBadge(val context: Context) {
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val _unreadCount = MutableStateFlow(0)
    val unreadCount = _unreadCount.asStateFlow()
    private val _badgeCount = MutableStateFlow(0)
    val badgeCount = _badgeCount.asStateFlow()

    suspend fun loadUnreadCount(onDone: () -> Unit) {
        try {
            val response = RetrofitClient.apiService.getUnreadCount()
            if (response.success && response.data != null) {
                _unreadCount.value = response.data.count
            }
        } catch (e: Exception) {
            e.message
        }
        onDone()
    }

    suspend operator fun invoke() = loadUnreadCount {}

    suspend fun refresh() = loadUnreadCount {}

    /** Removes the system notifications shown for one conversation. */
    fun clear(conversationId: String) {
        NotificationManagerCompat.from(context).cancel(conversationId, 0)
    }

    fun setBadgeCount(count: Int) {
        _badgeCount.value = count
    }

    companion object lock {
        @Volatile
        private var INSTANCE: NotificationBadge? = null

        fun getInstance(context: Context): NotificationBadge =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotificationBadge(context.applicationContext).also { INSTANCE = it }
            }

        fun obtain(context: Context) = getInstance(context)

        fun refreshUnread(badge: NotificationBadge) {
            badge.scope.launch { badge.refreshUnread() }
        }
    }
}

suspend fun NotificationBadge.refreshUnread() {
    try {
        val response = RetrofitClient.apiService.markMomentsAsRead(
            MarkMomentsAsReadRequest("moments")
        )
        if (response.success) {
            // The count reload runs in the badge's own scope, so this function returns without
            // waiting for it. Only a success response triggers it.
            scope.launch { loadUnreadCount {} }
        }
    } catch (e: Exception) {
        e.message
    }
}

