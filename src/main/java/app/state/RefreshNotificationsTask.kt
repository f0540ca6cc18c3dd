/*
 * Reloads notifications into a NotificationsViewModel. With reset it shows Refreshing, rewinds to
 * page 1 and replaces the list. Without reset it refetches the current page, merges in unseen ids,
 * and shows Loading only if the list is empty. On success the unread count and hasMore are
 * updated, and failures set Error.
 */
package app.state

import com.weather.react.viewmodel.NotificationsViewModel

class RefreshNotificationsTask(
    private val reset: Boolean,
    private val viewModel: NotificationsViewModel
) {
    suspend operator fun invoke() {
        val state = viewModel._items
        val notifications = viewModel._notifications
        try {
            if (reset) {
                notifications.value = NotificationsUiState.Refreshing
                // Set before the request so that the fetch below asks for page 1.
                viewModel.page = 1
            } else {
                // When items are already listed, the current UI state is left as it is.
                if (state.value.isEmpty()) notifications.value = NotificationsUiState.Loading
            }

            val response = viewModel.apiService.getNotifications(viewModel.page, viewModel.pageSize)

            if (response.success && response.data != null) {
                if (reset) {
                    // Replaces the list rather than merging, so items from later pages are
                    // dropped.
                    state.value = response.data.notifications
                } else {
                    // Same id filter as paging: ids already present are kept once, and only new
                    // ids are appended.
                    val existingIds = state.value.map { it.id }.toSet()
                    val newItems = response.data.notifications.filter { it.id !in existingIds }
                    state.value = state.value + newItems
                }

                viewModel._unreadCount.value = response.data.unreadCount
                viewModel._hasMore.value = response.data.pagination.hasMore

                notifications.value = NotificationsUiState.Success
            } else {
                notifications.value = NotificationsUiState.Error(response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            notifications.value = NotificationsUiState.Error(e.message ?: "网络错误")
        }
    }
}
