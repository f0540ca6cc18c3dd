/*
 * Loads one page of a moment's comments into the view model's UI state, either starting over at
 * page 1 or appending the next page. It reads and writes the view model's shared page counter, so
 * the page it requests depends on earlier runs.
 */
package app.moments.ui

import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.CommentsViewModel

/**
 * 评论加载协程
 */
class CommentsLoadCoroutine(
    private val viewModel: CommentsViewModel,
    private val loadMore: Boolean
) {
    /**
     * The loadMore flag fixed at construction picks the path, and each run makes exactly one
     * repository call.
     */
    suspend fun run() {
        if (loadMore) {
            loadNextPage()
        } else {
            loadFirstPage()
        }
    }

    private suspend fun loadFirstPage() {
        val uiState = viewModel._uiState
        uiState.value = uiState.value.copy(isLoading = true, errorMessage = null)
        // Resetting the shared counter here makes the next load-more run request page 2.
        viewModel.page = 1

        val result = viewModel.repository.getComments(viewModel.momentId, 1)
        result.fold(
            onSuccess = { (loadedComments, loadedTotal, loadedHasMore) ->
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    comments = loadedComments,
                    total = loadedTotal,
                    hasMore = loadedHasMore
                )
            },
            onFailure = { e ->
                uiState.value = uiState.value.copy(isLoading = false, errorMessage = e.message ?: "加载失败")
            }
        )
    }

    private suspend fun loadNextPage() {
        val uiState = viewModel._uiState
        uiState.value = uiState.value.copy(isLoadingMore = true)
        // The counter goes up before the request, so page 2 becomes 3. The failure branch lowers
        // it again, so a retry asks for page 3 once more.
        val nextPage = ++viewModel.page

        val result = viewModel.repository.getComments(viewModel.momentId, nextPage)
        // On success, new comments are appended and duplicates are dropped by MomentComment id, or
        // by equality for other items, so overlap between pages appears once. A failure only
        // clears isLoadingMore and sets no error message.
        result.fold(
            onSuccess = { (loadedComments, loadedTotal, loadedHasMore) ->
                uiState.value = uiState.value.copy(
                    isLoadingMore = false,
                    comments = (uiState.value.comments + loadedComments).distinctBy { (it as? MomentComment)?.id ?: it },
                    total = loadedTotal,
                    hasMore = loadedHasMore
                )
            },
            onFailure = {
                uiState.value = uiState.value.copy(isLoadingMore = false)
                viewModel.page--
            }
        )
    }
}
