/*
 * Renders the moments screen body as one of four views: a first-load spinner, an error with retry,
 * an empty notice, or a pull-to-refresh list. The comment input's visibility, text and target
 * moment id are state holders owned by the caller. This composable writes them when a moment's
 * comment action fires, when the input is dismissed, or when a tap reaches the list container.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.ui.moments.MomentsViewModel

/**
 * 朋友圈页面主内容区域
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MomentsScreenContent(
    paddingValues: PaddingValues,
    viewModel: MomentsViewModel,
    pullToRefreshState: PullToRefreshState,
    uiStateHolder: State<MomentsUiState>,
    showCommentInput: MutableState<Boolean>,
    commentText: MutableState<String>,
    selectedMomentId: MutableState<Long?>,
    listState: LazyListState,
    isLoadingMore: State<Boolean>,
    onLoadMore: () -> Unit,
    context: Context,
    onImageClick: (Context, List<String>, Int) -> Unit,
    onLike: (Long) -> Unit,
    onSendComment: (Long, String) -> Unit,
    previewImageIndex: MutableIntState
) {
    // Reading through the delegate subscribes this composable to the state, so each new
    // MomentsUiState recomposes the chosen branch.
    val uiState by uiStateHolder
    // Branch order matters. With no moments, loading wins over an error: isLoading true plus a
    // non-null error still shows the spinner. Once any moment exists, loading and error states
    // fall through to the list view.
    when {
        uiState.isLoading && uiState.moments.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        uiState.error != null && uiState.moments.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = uiState.error ?: "加载失败",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                    // Retry calls loadMoments rather than refresh, because this branch has no list
                    // to pull.
                    Button(onClick = { viewModel.loadMoments() }) {
                        Text("重试")
                    }
                }
            }
        }

        // Reached only when the list is empty and neither loading nor an error is present, meaning
        // a finished load that returned no moments.
        uiState.moments.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = "朋友们还没有发布近况",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        fontSize = 16.sp
                    )
                    Text(
                        text = "快去添加朋友吧",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontSize = 14.sp
                    )
                }
            }
        }

        else -> {
            // 已有内容时的加载视为下拉刷新
            val isRefreshing = uiState.isLoading && uiState.moments.isNotEmpty()
            // Loading while moments are already shown drives the refresh indicator. The clickable
            // has no ripple, and a tap that reaches the container closes the comment input.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }) {
                        // All three holders are cleared together, so a later send cannot target a
                        // moment left selected from an earlier tap.
                        showCommentInput.value = false
                        commentText.value = ""
                        selectedMomentId.value = null
                    },
                onRefresh = { viewModel.refresh() },
                state = pullToRefreshState,
            ) {
                // The caller's listState is used, so scroll position survives recomposition and
                // stays readable by the caller.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp)
                ) {
                    // Keying by id keeps each row's identity across refreshes, which lets
                    // animateItem animate insertions and moves. LazyColumn requires these keys to
                    // be unique.
                    items(
                        items = uiState.moments,
                        key = { it.id },
                    ) { moment ->
                        MomentItem(
                            moment = moment,
                            currentUserId = uiState.currentUserId,
                            modifier = Modifier.animateItem(),
                            onLike = { onLike(moment.id) },
                            onComment = {
                                selectedMomentId.value = moment.id
                                showCommentInput.value = true
                            },
                            onImageClick = { images, index ->
                                previewImageIndex.intValue = index
                                onImageClick(context, images, index)
                            },
                        )
                    }
                    // The footer always comes after the moments. Its isEmpty argument is always
                    // false here, because this branch runs only with a non-empty list.
                    item {
                        LoadMoreItem(
                            isLoading = isLoadingMore.value,
                            hasMore = uiState.hasMore,
                            isEmpty = uiState.moments.isEmpty(),
                            onLoadMore = onLoadMore
                        )
                    }
                }
                // 评论输入框
                if (showCommentInput.value) {
                    // The bar is drawn inside the refresh box, over the list. Send is forwarded
                    // only when a moment id is selected, and the text is not cleared here. Dismiss
                    // resets the same three holders as a tap on the container.
                    CommentInputBar(
                        commentText = commentText.value,
                        onTextChange = { commentText.value = it },
                        onSend = { text ->
                            selectedMomentId.value?.let { onSendComment(it, text) }
                        },
                        onDismiss = {
                            showCommentInput.value = false
                            commentText.value = ""
                            selectedMomentId.value = null
                        }
                    )
                }
            }
        }
    }
}
