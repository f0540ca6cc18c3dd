/*
 * Fills MomentsViewModel's state with the moments feed, either restarting at page 1 or appending
 * the next page, and keeps its page counter in step.
 */
package app.moments.ui

import com.weather.react.ui.moments.MomentsViewModel

// ── 加载数据 ──────────────────────────────────────────────

class MomentsLoadCoroutine(private val mode: Int, private val viewModel: MomentsViewModel) {
    /**
     * Mode 0 is a fresh load that replaces the list; any other value appends.
     */
    suspend fun run() {
        val stateFlow = viewModel.mutableState
        if (mode == 0) {
            // 初次加载：从后端取第一页
            stateFlow.value = stateFlow.value.copy(isLoading = true, errorMessage = null)
            // On failure the old list stays, and errorMessage falls back to "加载失败" when the
            // exception has no message.
            viewModel.page = 1
            viewModel.repository.loadMoments(viewModel.page).fold(
                onSuccess = { data ->
                    val (items, info) = data
                    stateFlow.value = stateFlow.value.copy(
                        moments = items, isLoading = false, hasMore = info.hasMore
                    )
                },
                onFailure = { e ->
                    stateFlow.value = stateFlow.value.copy(
                        isLoading = false,
                        errorMessage = e.message ?: "加载失败"
                    )
                }
            )
        } else {
            // 加载更多
            stateFlow.value = stateFlow.value.copy(isLoadingMore = true)
            // The page is advanced before the request and undone on failure, so a retry asks for
            // the same page. distinctBy keeps the first entry per id, so ids [1,2,3] plus [3,4]
            // give [1,2,3,4].
            viewModel.page++
            viewModel.repository.loadMoments(viewModel.page).fold(
                onSuccess = { data ->
                    val (items, info) = data
                    stateFlow.value = stateFlow.value.copy(
                        moments = (stateFlow.value.moments + items).distinctBy { it.id },
                        isLoadingMore = false,
                        hasMore = info.hasMore
                    )
                },
                onFailure = {
                    stateFlow.value = stateFlow.value.copy(isLoadingMore = false)
                    viewModel.page-- // 回退页码
                }
            )
        }
    }
}
