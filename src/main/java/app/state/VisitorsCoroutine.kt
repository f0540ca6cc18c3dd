/*
 * Runs one visitor network task chosen by kind. 0 appends the next page, 1 refreshes the unread
 * count, 2 replaces the list and stats, and any other value marks visitors as read. Results are
 * written into the view model's backing state, and loaded lists are also saved to its optional
 * store. A failed load becomes an ErrorResult holding the server message or a fixed fallback. The
 * count and mark-read calls ignore failures.
 */
package app.state

import com.weather.react.data.api.RetrofitClient
import com.weather.react.viewmodel.VisitorsViewModel
import kotlin.coroutines.cancellation.CancellationException

class VisitorsCoroutine(
    private val kind: Int,
    private val viewModel: VisitorsViewModel,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                try {
                    val apiService = RetrofitClient.apiService
                    val response = apiService.getVisitors(viewModel.page, viewModel.pageSize)
                    if (response.success && response.data != null) {
                        // This appends rather than replaces, and stats are not updated here. The
                        // store therefore receives the longer list with the stats it already held.
                        viewModel._visitorList.value = viewModel._visitorList.value + response.data.visitors
                        viewModel.store?.saveVisitors(viewModel._visitorList.value, viewModel._visitorStats.value)
                        viewModel._hasMore.value = response.data.pagination.hasMore
                        viewModel._loadState.value = LoadingResult.Success
                    } else {
                        // On failure page is decremented, so a page of 3 becomes 2 and the counter
                        // steps back one from the page that failed to load.
                        viewModel.page--
                        viewModel._loadState.value = ErrorResult(response.message ?: "加载失败")
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the coroutine propagates instead of being shown
                    // as a network error. It also keeps page from being decremented on
                    // cancellation.
                    throw e
                } catch (e: Exception) {
                    viewModel.page--
                    viewModel._loadState.value = ErrorResult(e.message ?: "网络错误")
                }
            }
            1 -> {
                try {
                    val apiService = RetrofitClient.apiService
                    val response = apiService.getUnreadVisitorsCount()
                    if (response.success && response.data != null) {
                        viewModel._unreadCount.value = response.data.unreadCount
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                try {
                    val apiService = RetrofitClient.apiService
                    val response = apiService.getVisitors(viewModel.page, viewModel.pageSize)
                    if (response.success && response.data != null) {
                        // A refresh requests viewModel.page as it currently stands and overwrites
                        // both the list and the stats.
                        viewModel._visitorList.value = response.data.visitors
                        viewModel._visitorStats.value = response.data.stats
                        viewModel.store?.saveVisitors(viewModel._visitorList.value, viewModel._visitorStats.value)
                        viewModel._hasMore.value = response.data.pagination.hasMore
                        viewModel._loadState.value = LoadingResult.Success
                    } else {
                        viewModel._loadState.value = ErrorResult(response.message ?: "加载失败")
                    }
                } catch (e: Exception) {
                    viewModel._loadState.value = ErrorResult(e.message ?: "网络错误")
                }
            }
            else -> {
                try {
                    val apiService = RetrofitClient.apiService
                    val response = apiService.markVisitorsAsRead()
                    if (response.success) {
                        // The unread count is zeroed only when the server reports success. Errors
                        // leave it unchanged.
                        viewModel._unreadCount.value = 0
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
