/*
 * Fetches the next notifications page into a NotificationsViewModel and moves its UI state from
 * LoadingMore to Success or Error. The page counter rises before the request and drops back on a
 * failed response, an exception or cancellation, so a retry asks for the same page.
 */
package app.state

import com.weather.react.viewmodel.NotificationsViewModel
import kotlin.coroutines.cancellation.CancellationException

class LoadNotificationsTask(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel._notifications.value = NotificationsUiState.LoadingMore

            val nextPage = ++viewModel.page
            val response = viewModel.apiService.getNotifications(nextPage, viewModel.pageSize)

            if (response.success && response.data != null) {
                val existingIds = viewModel._items.value.map { it.id }.toSet()
                // Drops entries whose id is already listed: with ids 1 to 3 held and 3 to 5
                // returned, only 4 and 5 are appended.
                val newItems = response.data.notifications.filter { it.id !in existingIds }

                viewModel._items.value = viewModel._items.value + newItems
                viewModel._unreadCount.value = response.data.unreadCount
                viewModel._hasMore.value = response.data.pagination.hasMore

                viewModel._notifications.value = NotificationsUiState.Success
            } else {
                viewModel.page--
                viewModel._notifications.value = NotificationsUiState.Error(response.message ?: "加载失败")
            }
        } catch (e: CancellationException) {
            viewModel.page--
            throw e
        } catch (e: Exception) {
            viewModel.page--
            viewModel._notifications.value = NotificationsUiState.Error(e.message ?: "网络错误")
        }
    }
}
