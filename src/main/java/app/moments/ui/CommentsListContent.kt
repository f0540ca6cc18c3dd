/*
 * Picks one of four views for a moment's comments from the current CommentsUiState and hands the
 * list case to commentListItems. CommentsListContent reads uiState on each invoke, so callers pass
 * the State holder rather than a snapshot, and the screen follows later updates. The retry button
 * and the per-card delete both go to the same CommentsViewModel. A reply chosen in a card is
 * written into a MutableState that the caller owns.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.data.model.MomentComment

/**
 * 评论列表内容，处理加载、空、错误态
 */
internal class CommentsListContent(
    private val listState: LazyListState,
    private val uiState: State<CommentsUiState>,
    private val momentId: String,
    private val onItemAction: (String) -> Unit,
    private val viewModel: CommentsViewModel,
    private val context: Context,
    private val expandedState: MutableState<MomentComment?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading .value inside the composable subscribes it, so any change to the comments state
        // recomposes this content.
        val state = uiState.value

        // Branches are tried from top to bottom, and the full-screen loading and error views win
        // only while no comments are held. For example, isLoading true with 5 comments falls
        // through to the list, and an errorMessage with 5 comments also shows the list with no
        // error text.
        when {
            state.isLoading && state.comments.isEmpty() -> {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            state.errorMessage != null && state.comments.isEmpty() -> {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = state.errorMessage ?: "加载失败",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                        )
                        // Retry calls loadComments(true) on the view model, and the outcome comes
                        // back through uiState, which then picks the branch again.
                        Button(onClick = { viewModel.loadComments(true) }) {
                            Text("重试")
                        }
                    }
                }
            }
            // This branch is reached only when neither the empty-loading nor the empty-error case
            // applies, so it means no load is running, no error is set and the list is empty.
            state.comments.isEmpty() -> {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "还没有评论",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = 16.sp
                    )
                }
            }
            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // momentId is passed in the momentUserId position and expandedState as the
                    // reply target, so a reply tapped in a card lands in expandedState.
                    commentListItems(uiState, momentId, onItemAction, viewModel, context, expandedState)
                }
            }
        }
    }
}

/**
 * One card per comment: a name tap opens the profile, reply picks the comment for the input bar,
 * and a confirmed delete removes it on the server and from the list. momentUserId is the moment's
 * author, who may delete any comment under it.
 */
internal fun androidx.compose.foundation.lazy.LazyListScope.commentListItems(
    uiState: State<CommentsUiState>,
    momentUserId: String,
    onUserClick: (String) -> Unit,
    viewModel: CommentsViewModel,
    context: Context,
    replyTarget: MutableState<MomentComment?>
) {
    // Elements that are not MomentComment are dropped before indexing, so the item count and keys
    // come from this filtered list rather than from the raw comments.
    val comments = uiState.value.comments.filterIsInstance<MomentComment>()
    // Keys are comment ids, so ids must be unique, because LazyColumn rejects duplicate keys.
    // Stable keys also keep each card's remembered state with its own comment when rows shift.
    items(comments.size, key = { comments[it].id }) { index ->
        val comment = comments[index]
        // The scope is remembered per row and lives only as long as that row's composition, so a
        // delete launched in it is cancelled if the row leaves composition.
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        CommentCard(
            comment = comment,
            currentUserId = user.AppConstants.currentUserId,
            momentUserId = momentUserId,
            onUserClick = onUserClick,
            onReply = { replyTarget.value = comment },
            onDelete = { scope.launch { viewModel.deleteComment(comment.id, context) } }
        )
    }
    // While more comments are loading, a spinner item without a key is appended after the last
    // card.
    if (uiState.value.isLoadingMore) {
        item {
            Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
