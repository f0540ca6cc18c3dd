package ui.membership

import androidx.compose.runtime.MutableState
import com.weather.react.data.api.RetrofitClient

/**
 * Page 1 replaces the list and later pages append. hasMore and currentPage change only on a
 * successful response.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> loadGiftCardHistory(
    page: Int,
    isLoading: MutableState<Boolean>,
    historyItems: MutableState<List<T>>,
    hasMore: MutableState<Boolean>,
    currentPage: MutableState<Int>,
    isHistoryRequestInProgress: MutableState<Boolean>
) {
    isLoading.value = true
    try {
        val response = RetrofitClient.apiService.getGiftCardHistory(page, 20)
        if (response.success && response.data != null) {
            if (page == 1) {
                // The unchecked cast expects the returned items to really be of type T.
                historyItems.value = response.data.items as List<T>
            } else {
                historyItems.value = historyItems.value + (response.data.items as List<T>)
            }
            hasMore.value = response.data.pagination.hasMore
            currentPage.value = page
        }
    } catch (e: Exception) {
        // Failures are only logged. The list keeps its previous contents.
        e.printStackTrace()
    } finally {
        // Runs on success, failure and exception alike, so both loading flags are always cleared.
        isLoading.value = false
        isHistoryRequestInProgress.value = false
    }
}
