/*
 * Runs one notification request, chosen by `kind`: 0 fetches the unread count into the view model,
 * and any other kind marks all notifications read.
 */
package app.state

import com.weather.react.viewmodel.NotificationsViewModel

internal class NotificationsActions(
    private val viewModel: NotificationsViewModel,
    private val kind: Int
) {
    suspend fun execute() {
        try {
            when (kind) {
                0 -> {
                    val res = viewModel.apiService.getUnreadCount()
                    if (res.success && res.data != null) {
                        viewModel._unreadCount.value = res.data.count
                    }
                }
                else -> {
                    val res = viewModel.apiService.markAllNotificationsAsRead()
                    // Local items are marked read and the count set to zero only after the server
                    // confirms, so a failure leaves both unchanged.
                    if (res.success) {
                        val items = viewModel._items
                        items.value = items.value.map { it.copy(isRead = true) }
                        viewModel._unreadCount.value = 0
                    }
                }
            }
        } catch (e: Exception) {
            // Request failures are silently ignored.
        }
    }
}
