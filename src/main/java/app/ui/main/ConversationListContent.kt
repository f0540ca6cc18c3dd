package app.ui.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.state.AsyncState
import app.state.LoadingState

private class ConversationListContent(
    val loadState: State<LoadState<Any>?>,
    val hasMore: Boolean,
    val pageSize: Int,
    val context: Context,
    val onRetry: () -> Unit,
    val onItemClick: (Any) -> Unit,
    val itemsState: State<List<Any>>,
    val loadingState: State<Boolean>,
    val errorState: State<AsyncState>
) {
    operator fun LazyListScope.invoke() {
        item {
            NearbyProfileListItems(
                loadState = loadState,
                hasMore = hasMore,
                pageSize = pageSize,
                context = context,
                onRetry = onRetry,
                onItemClick = onItemClick,
                itemsState = itemsState
            )
        }

        if (loadingState.value || errorState.value is LoadingState) {
            item { LoadMoreFooter(errorState, loadingState) }
        }
    }
}
