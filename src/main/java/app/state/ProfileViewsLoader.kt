/*
 * Fetches one page of profile views, using the page and page size stored on the view model, and
 * publishes it into the view model's views, stats, has-more and loading state. Kind 0 appends the
 * page to the loaded views; any other kind replaces both views and stats. Both paths cache the
 * result through the view model's storage when storage is present. Both turn a failed response or
 * any thrown Exception into an error result.
 */
package app.state

import com.weather.react.data.api.RetrofitClient
import com.weather.react.viewmodel.ProfileViewsViewModel

class ProfileViewsLoader(
    private val viewModel: ProfileViewsViewModel,
    private val kind: Int
) {
    suspend fun load() {
        when (kind) {
            0 -> appendPage()
            else -> replacePage()
        }
    }

    // Adds the fetched page to the loaded views; on failure the page counter is rolled back.
    private suspend fun appendPage() {
        // This reads viewModel.page as already set and never advances it, only decrementing it on
        // failure; for example, a failed page 2 leaves the counter at 1.
        try {
            val apiService = RetrofitClient.getApiService()
            val response =
                apiService.getProfileViews(viewModel.page, viewModel.pageSize)
            if (response.success && response.data != null) {
                val data = response.data
                viewModel.mutableViews.value =
                    viewModel.mutableViews.value + data.views
                // Stats are not updated here, so the saved snapshot pairs the longer list with the
                // existing stats. With no storage the save is skipped.
                viewModel.storage?.saveProfileViews(
                    viewModel.mutableViews.value,
                    viewModel.mutableStats.value
                )
                // hasMore always takes the latest page's value, so it reports whether more pages
                // follow this one.
                viewModel.mutableHasMore.value = data.pagination.hasMore
                viewModel.mutableState.value = LoadingResult.Success
            } else {
                // The fallback text is used only when the server's message is null.
                viewModel.page--
                viewModel.mutableState.value =
                    ErrorResult(response.message ?: "\u52a0\u8f7d\u5931\u8d25")
            }
        } catch (e: Exception) {
            // This catches any Exception from getting the service, the request or the save.
            viewModel.page--
            viewModel.mutableState.value =
                ErrorResult(e.message ?: "\u7f51\u7edc\u9519\u8bef")
        }
    }

    // Replaces the loaded views and stats with the fetched page.
    private suspend fun replacePage() {
        // Unlike appendPage, a failure here leaves the page counter unchanged and keeps the
        // previously loaded views and stats.
        try {
            val apiService = RetrofitClient.getApiService()
            val response =
                apiService.getProfileViews(viewModel.page, viewModel.pageSize)
            if (response.success && response.data != null) {
                val data = response.data
                viewModel.mutableViews.value = data.views
                // Stats are taken from the response, so the saved snapshot matches the freshly
                // fetched page.
                viewModel.mutableStats.value = data.stats
                viewModel.storage?.saveProfileViews(
                    viewModel.mutableViews.value,
                    viewModel.mutableStats.value
                )
                viewModel.mutableHasMore.value = data.pagination.hasMore
                viewModel.mutableState.value = LoadingResult.Success
            } else {
                viewModel.mutableState.value =
                    ErrorResult(response.message ?: "\u52a0\u8f7d\u5931\u8d25")
            }
        } catch (e: Exception) {
            viewModel.mutableState.value =
                ErrorResult(e.message ?: "\u7f51\u7edc\u9519\u8bef")
        }
    }
}
