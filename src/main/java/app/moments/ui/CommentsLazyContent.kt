/*
 * Builds the lazy-list rows of the moments feed: an optional banner for pending new comments, one
 * row per moment from the UI state, and a loading row at the end. Every moment row gets the same
 * callbacks and shared mutable states.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.react.ui.moments.MomentsViewModel

private fun LazyListScope.CommentsLazyContent(
    newCommentsCount: State<Int>,
    onLoadNewComments: () -> Unit,
    uiState: State<MomentsUiState>,
    momentsViewModel: MomentsViewModel,
    semanticsOwner: Context,
    onNavigateToAll: (Any?, Any?, Any?) -> Unit,
    onNavigateBack: (Any?) -> Unit,
    onDeleteComment: (Any?, Any?) -> Unit,
    onDeleteConfirm: MutableState<Int?>,
    selectedMomentState: MutableState<Any?>,
    commentInputState: MutableState<Any?>,
    showDeleteDialog: MutableIntState
) {
    // The banner appears only for a positive count, and the row shows the value read during this
    // composition.
    if (newCommentsCount.value > 0) {
        item {
            NotificationRowItem(
                onLoadNewComments,
                newCommentsCount.value
            )
        }
    }

    val postsList = uiState.value.moments

    // Keys come from each moment's id, so rows keep their state when the list changes. Lazy lists
    // need unique keys, so two moments with the same id would clash.
    items(
        count = postsList.size,
        key = { index -> postsList[index].id }
    ) { index ->
        MomentListItemLambda(
            posts = postsList,
            index = index,
            momentsViewModel = momentsViewModel,
            context = semanticsOwner,
            onNavigateToAll = onNavigateToAll,
            onNavigateBack = onNavigateBack,
            onDeleteComment = onDeleteComment,
            onDeleteConfirm = onDeleteConfirm,
            selectedMomentState = selectedMomentState,
            commentInputState = commentInputState,
            showDeleteDialog = showDeleteDialog
        )
    }

    // This row is added after all moment rows, so the spinner shows at the bottom only while
    // isLoadingMore is true.
    if (uiState.value.isLoadingMore) {
        item {
            WeChatCircleLoadingIndicator()
        }
    }
}
