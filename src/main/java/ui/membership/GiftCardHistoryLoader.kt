/*
 * Fetches gift card history in pages of 20 into Compose state holders. `loadGiftCardHistory` is
 * awaited by its caller: it replaces the items on page 1 and appends them on later pages.
 * `loadNextGiftCardPage` launches on the given scope and is guarded by `isLoading` and `hasMore`.
 */
package ui.membership

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.weather.react.data.api.RetrofitClient

/**
 * The items are cast to `List<T>` without checking their elements, so a wrong `T` only fails when
 * an element is read.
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
        // An unsuccessful response or null data changes nothing here, and an exception is only
        // printed; in both cases only the flags in `finally` are reset.
        if (response.success && response.data != null) {
            if (page == 1) {
                historyItems.value = response.data.items as List<T>
            } else {
                historyItems.value = historyItems.value + (response.data.items as List<T>)
            }
            hasMore.value = response.data.pagination.hasMore
            // The page is recorded only after success, so a failed request leaves `currentPage` at
            // the last loaded page.
            currentPage.value = page
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        isLoading.value = false
        // This function never sets `isHistoryRequestInProgress` to true; it only releases it, on
        // every outcome.
        isHistoryRequestInProgress.value = false
    }
}

/**
 * The load-more row's request (GiftCardLoadingItem): the next page, one request at a time and only
 * while more remain; page, hasMore and the server's total move on success, a failure's text goes to
 * errorMessage.
 */
internal fun loadNextGiftCardPage(
    isLoading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    scope: CoroutineScope,
    currentPage: MutableState<Int>,
    totalCount: MutableState<Int>,
    errorMessage: MutableState<String?>
) {
    if (isLoading.value || !hasMore.value) return
    isLoading.value = true
    scope.launch {
        try {
            // The page asked for is `currentPage + 1`, but the stored page comes from the server's
            // pagination.
            val response = RetrofitClient.apiService.getGiftCardHistory(currentPage.value + 1, 20)
            val data = response.data
            if (response.success && data != null) {
                currentPage.value = data.pagination.page
                hasMore.value = data.pagination.hasMore
                totalCount.value = data.pagination.total
            } else {
                errorMessage.value = response.message
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
        } finally {
            isLoading.value = false
        }
    }
}
